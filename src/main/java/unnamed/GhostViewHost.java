/*
 * Host contract: add a view into a ViewGroup and set visibility.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface GhostViewHost {

    void add(ViewGroup viewGroup, View view);

    void setVisibility(int visibility);

}
