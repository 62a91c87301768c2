package unnamed;

import android.app.Activity;
import android.view.View;

import com.qq.reader.R;

/** The statistics collector kept on a view (a tag): what the records of that view add (ids, page data). */
public class BookViewBinder {
    public static void bind(View view, DataCollector collector) {
        if (view != null) {
            view.setTag(R.id.stat_collector, collector);
        }
    }

    /** The collector of a screen (on its window's view). */
    public static void bind(Activity activity, DataCollector collector) {
        bind(activity.getWindow().getDecorView(), collector);
    }
}
