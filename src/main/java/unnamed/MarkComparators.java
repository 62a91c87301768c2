package unnamed;

import com.qq.reader.framework.mark.Mark;

import java.util.Comparator;

/** The orders of a shelf's books. */
public class MarkComparators {
    /** The book handled last first. */
    public static final Comparator<Mark> DEFAULT_ORDER = new Comparator<Mark>() {
        @Override
        public int compare(Mark a, Mark b) {
            return Long.compare(b.getOperateTime(), a.getOperateTime());
        }
    };

    /** The book being read aloud first; the others keep their order. */
    public static final Comparator<Mark> READING_BOOK_ORDER = new Comparator<Mark>() {
        @Override
        public int compare(Mark a, Mark b) {
            BookInfo6 reading = ReaderStateManager.getInstance().getReadingBook();
            long id = reading == null ? 0 : reading.getId();
            boolean aReading = id > 0 && a.getBookId() == id;
            boolean bReading = id > 0 && b.getBookId() == id;
            return Boolean.compare(bReading, aReading);
        }
    };
}
