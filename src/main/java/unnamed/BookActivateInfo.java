package unnamed;

/** A shelf book's activation: the link the reader opens (as "book_activate") when the book is next opened. */
public class BookActivateInfo {
    public final long bookId;
    public final String activateInfo;

    public BookActivateInfo(long bookId, String activateInfo) {
        this.bookId = bookId;
        this.activateInfo = activateInfo;
    }

    public long getBookId() {
        return bookId;
    }

    public String getActivateInfo() {
        return activateInfo;
    }
}
