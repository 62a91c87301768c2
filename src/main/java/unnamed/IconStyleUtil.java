package unnamed;

import android.view.View;

/**
 * The style of a view's icons that a flag chooses (a white title bar's dark icons, a fund's gold
 * ones): the flag is the views' selected state, which their state-list pictures show.
 */
public class IconStyleUtil {

    public static void setIconStyle(boolean style, View first, View second) {
        if (first != null) {
            first.setSelected(style);
        }
        if (second != null) {
            second.setSelected(style);
        }
    }
}
