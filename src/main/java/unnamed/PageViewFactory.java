package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * What the page view switcher keeps to make page views for the reading screen (ReaderPageSwither.setFactory).
 */
public class PageViewFactory {
    public final Context context;
    public final Activity activity;

    public PageViewFactory(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
