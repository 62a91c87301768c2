package unnamed;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import com.qq.reader.R;

/** The statistics collector kept on a view (a tag): what the records of that view add (ids, page data). */
public class BookViewBinder {
    /** The page now in front, whose records the views that bind no page of their own go to. */
    public static WeakReference<Object> currentPage = new WeakReference<Object>(null);

    public static void register(Object page) {
        currentPage = new WeakReference<Object>(page);
    }

    /** The page's views show other data (another rank): its records go to it again. */
    public static void refresh(Object page) {
        register(page);
    }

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
