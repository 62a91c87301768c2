package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.view.metro.MetroItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The shelf operations of a book list screen: the categories its books can be put in (the
 * ungrouped one, 0, and those kept in preferences "book_category", id to name), each with how
 * many shelf books it holds.
 */
public class BookOperationHelper {
    public final Activity activity;
    public final Handler handler;

    public BookOperationHelper(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public ArrayList<MetroItem> getCategories() {
        List<Mark> marks = BookmarkHandle.getInstance().getAllMarks();
        ArrayList<MetroItem> categories = new ArrayList<MetroItem>();
        categories.add(new MetroItem(0, "未分组", count(marks, 0)));
        Map<String, ?> stored = activity.getSharedPreferences("book_category", Context.MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : stored.entrySet()) {
            try {
                int id = Integer.parseInt(entry.getKey());
                categories.add(new MetroItem(id, String.valueOf(entry.getValue()), count(marks, id)));
            } catch (NumberFormatException e) {
                // not a category's entry
            }
        }
        return categories;
    }

    public static int count(List<Mark> marks, int categoryId) {
        int n = 0;
        for (Mark mark : marks) {
            if (mark.getCategoryID() == categoryId) {
                n++;
            }
        }
        return n;
    }
}
