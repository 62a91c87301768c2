package unnamed;

import com.qq.reader.component.logger.Logger;

/**
 * A share of a book: it knows the book (its id) and shares the JSON the share dialog gives it into
 * a ShareContent.
 */
public abstract class BaseShareHandler extends ShareContent {

    public String bookId;

    public String getBookId() {
        return bookId;
    }

    public BaseShareHandler setBookId(String bookId) {
        this.bookId = bookId;
        return this;
    }

    /** A share was asked for a book that has no id. */
    public void logMissingBook() {
        Logger.w("ShareHandler", "share without a book id");
    }

    public abstract void share(String jsonData, ShareContent shareContent, ShareContent.ShareListener listener);
}
