package unnamed;

import android.view.View;

import com.qq.reader.R;

/** The statistics collector kept on a view (a tag): what the records of that view add (ids, page data). */
public class BookViewBinder {
    public static void bind(View view, DataCollector collector) {
        if (view != null) {
            view.setTag(R.id.stat_collector, collector);
        }
    }
}
