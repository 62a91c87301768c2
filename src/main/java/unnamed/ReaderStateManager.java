package unnamed;

import com.qq.reader.module.tts.manager.TTSSourceManager;

/** What the reader is busy with now: the book being read aloud, which a shelf puts first. */
public class ReaderStateManager {
    public static final ReaderStateManager instance = new ReaderStateManager();

    public static ReaderStateManager getInstance() {
        return instance;
    }

    /** The book being read aloud (its net id and name), or null. */
    public BookInfo6 getReadingBook() {
        TTSSourceManager tts = TTSSourceManager.getInstance();
        TTSSourceManager.BookInfo book = tts.getCurrentBook();
        if (!tts.isActive() || book == null || book.bid == null) {
            return null;
        }
        try {
            BookInfo6 reading = new BookInfo6(Long.parseLong(book.bid), 0, 0);
            reading.name = book.name;
            return reading;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
