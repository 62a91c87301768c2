package unnamed;

import android.app.Application;

import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;
import java.util.Map;

/** What the user did with a shelf book (action 5: removed it), sent to the statistics. */
public class BookStat {
    public final Application app;

    public BookStat(Application app) {
        this.app = app;
    }

    public static BookStat getInstance(Application app) {
        return new BookStat(app);
    }

    public void record(String bookName, int action) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("book", bookName);
        params.put("action", String.valueOf(action));
        RDM.stat("book_stat", params, app);
    }
}
