package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The books' activations waiting to be shown, in preferences "book_activate" (book id, link); a
 * shelf shows one at a time, and one shown is dropped.
 */
public class BookActivateManager {
    public static final BookActivateManager instance = new BookActivateManager();

    public static BookActivateManager getInstance() {
        return instance;
    }

    public SharedPreferences prefs() {
        return ReaderApplication.getContext().getSharedPreferences("book_activate", Context.MODE_PRIVATE);
    }

    /** The activation the shelf shows now, or null. */
    public BookActivateInfo getCurrentShower() {
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            try {
                return new BookActivateInfo(Long.parseLong(entry.getKey()), String.valueOf(entry.getValue()));
            } catch (NumberFormatException e) {
                // not a book's entry
            }
        }
        return null;
    }

    /** The activation was shown: it is not shown again. */
    public void markShown(BookActivateInfo info) {
        prefs().edit().remove(String.valueOf(info.getBookId())).commit();
    }
}
