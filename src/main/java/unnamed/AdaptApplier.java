/*
 * Callback that takes an arbitrary object together with the Activity it concerns.
 */
package unnamed;

import android.app.Activity;

public interface AdaptApplier {
    void applyAdapt(Object obj, Activity activity);
}
