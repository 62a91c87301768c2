package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * The rent and limited-free records of books (BookRentInfo), kept by book id in the reader's
 * preferences "book_rent". A rent is valid until its expire time; a record of the limit type 5 is
 * the limited-free reading the server granted.
 */
public class BookRentCache {
    public static BookRentCache instance;

    public static synchronized BookRentCache getInstance(String bookId) {
        if (instance == null) {
            instance = new BookRentCache();
        }
        return instance;
    }

    public static BookRentCache forBook(String bookId) {
        return getInstance(bookId);
    }

    public SharedPreferences prefs() {
        return ReaderApplication.getContext().getSharedPreferences("book_rent", Context.MODE_PRIVATE);
    }

    public synchronized BookRentInfo getRecord(String bookId) {
        String json = prefs().getString(bookId, null);
        if (json == null) {
            return null;
        }
        try {
            return BookRentInfo.fromJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean hasRecord(String bookId) {
        return getRecord(bookId) != null;
    }

    public synchronized void saveRentInfo(BookRentInfo info) {
        BookRentInfo old = getRecord(info.bookId);
        if (old != null) {
            if (info.rentTime == 0) {
                info.rentTime = old.rentTime;
            }
            if (info.expireTime == 0) {
                info.expireTime = old.expireTime;
            }
            if (info.chapterId == 0) {
                info.chapterId = old.chapterId;
            }
        }
        prefs().edit().putString(info.bookId, info.toJson().toString()).apply();
    }

    /** The rent record of the book, null when it has none. */
    public BookRentInfo getRentInfo(String bookId) {
        BookRentInfo info = getRecord(bookId);
        return info != null && info.limitType != 5 ? info : null;
    }

    /** The limited-free record of the book (limit type 5), null when it has none. */
    public BookRentInfo getRentInfoOfType(String bookId) {
        BookRentInfo info = getRecord(bookId);
        return info != null && info.limitType == 5 ? info : null;
    }

    public boolean isRented(String bookId) {
        return getRentInfo(bookId) != null;
    }

    public boolean isRentValid(String bookId) {
        BookRentInfo info = getRentInfo(bookId);
        return info != null && info.expireTime > System.currentTimeMillis();
    }

    public boolean isRentExpired(String bookId) {
        BookRentInfo info = getRentInfo(bookId);
        return info != null && info.expireTime <= System.currentTimeMillis();
    }

    public synchronized void updateStatus(String bookId, int status) {
        BookRentInfo info = getRecord(bookId);
        if (info != null) {
            info.status = status;
            saveRentInfo(info);
        }
    }

    /** Records the chapter read under the book's rent. */
    public synchronized void saveChapter(String bookId, int chapterId) {
        BookRentInfo info = getRecord(bookId);
        if (info != null) {
            info.chapterId = chapterId;
            prefs().edit().putString(bookId, info.toJson().toString()).apply();
        }
    }

    public void saveRentState(String bookId, int chapterId) {
        saveChapter(bookId, chapterId);
    }
}
