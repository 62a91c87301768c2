package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.qq.reader.R;

import java.util.HashSet;
import java.util.Set;

/**
 * The serial books the user waits for (reached their latest chapter) and those they ordered
 * (asked to be told of new chapters), kept in the preferences "book_order".
 */
public class OrderUtil {

    public static SharedPreferences prefs() {
        return ReaderApplication.getContext().getSharedPreferences("book_order", Context.MODE_PRIVATE);
    }

    public static void add(String key, String bookId) {
        Set<String> ids = new HashSet<>(prefs().getStringSet(key, new HashSet<String>()));
        ids.add(bookId);
        prefs().edit().putStringSet(key, ids).apply();
    }

    public static void recordWaitOrder(String bookId) {
        add("waiting", bookId);
    }

    public static boolean isOrdered(String bookId) {
        return prefs().getStringSet("ordered", new HashSet<String>()).contains(bookId);
    }

    public static void markOrdered(String bookId) {
        add("ordered", bookId);
    }

    /** The pay page's order label for bookId: ordered already, or the offer to order. */
    public static String getOrderDownLabel(String bookId) {
        return ReaderApplication.getContext().getString(isOrdered(bookId) ? R.string.paypage_tip_ordered
                : R.string.alert_dialog_subscription);
    }
}
