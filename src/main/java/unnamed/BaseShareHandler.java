package unnamed;

import com.qq.reader.component.logger.Logger;

/**
 * A share of a book: it knows the book (its id) and shares the JSON the share dialog gives it into
 * a ShareContent.
 */
public abstract class BaseShareHandler extends ShareContent {

    /** The book's id: its callers (the reader's doShareBook) put it in the title. */
    public String getBookId() {
        return getTitle();
    }

    /** A share was asked for a book that has no id. */
    public void logMissingBook() {
        Logger.w("ShareHandler", "share without a book id");
    }

    public abstract void share(String jsonData, ShareContent shareContent, ShareContent.ShareListener listener);
}
