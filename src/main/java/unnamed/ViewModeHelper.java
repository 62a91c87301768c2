/*
 * Binds a StatEvent holding the text support or normal to each given view through BookViewBinder;
 * a null array does nothing.
 */
package unnamed;

import android.view.View;

public class ViewModeHelper {

    public static void setViewMode(boolean sopport, View... views)
    {
        if (views == null) {
            return;
        }
        String mode = sopport ? "support" : "normal";
        for (int i = 0; i < views.length; i++) {
            BookViewBinder.bind(views[i], new StatEvent(mode));
        }
    }
}
