package unnamed;

/** Whether a book's limited-free reading (limit type 5) is still within its end time. */
public class RentStateChecker {
    public static boolean check(String bookId) {
        BookRentInfo info = BookRentCache.getInstance(bookId).getRentInfoOfType(bookId);
        return info != null && info.getLimitEndTime() > System.currentTimeMillis();
    }
}
