package unnamed;

import android.app.Activity;

/** The use-day dialog shows at most once a day. */
public class DayDialogHelper {
    public static final String SHOW_MARK = "DAY_COUNT_SHOW_DATE";

    public static boolean shouldSkip(Activity activity) {
        return AdItem.isMarkedToday(activity, SHOW_MARK);
    }
}
