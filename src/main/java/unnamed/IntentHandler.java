/*
 * Declares a single callback that receives an Android Context and an Intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface IntentHandler {
    void handle(Context context, Intent intent);
}
