package unnamed;

import android.app.Activity;

/**
 * The reader screen as the buy flows (ChapterBuyHandler, BuyDialog) see it: the screen the buy
 * dialogs are shown over. The buy dialogs of issue 10 ask more of it.
 */
public class BuyCallback2 {
    public final Activity activity;

    public BuyCallback2(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
