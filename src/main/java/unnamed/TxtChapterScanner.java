package unnamed;

import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.readengine.model.QRTxtBook;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The chapters of a local TXT: the lines a TitleMatcher (ChapterTitleMatcher: "第12章 …") takes for
 * chapter titles, read window by window. Each chapter is a chapter mark (LocalMark type 2, as the
 * reader keeps them in BookmarkHandle's chapter_mark): the title in the description, the file offset
 * of its line as the start point.
 */
public class TxtChapterScanner {

    /** Longer lines are text, not titles. */
    public static final int MAX_TITLE_LENGTH = 50;

    public final TitleMatcher matcher;

    public TxtChapterScanner() {
        this(new ChapterTitleMatcher());
    }

    public TxtChapterScanner(TitleMatcher matcher) {
        this.matcher = matcher;
    }

    public Mark[] scan(QRTxtBook book) {
        List<Mark> marks = new ArrayList<Mark>();
        LocalReadEngine engine = new LocalReadEngine(book);
        try {
            BookPosition window = engine.getCurrentPosition();
            while (window != null) {
                CharSequence text = window.content;
                int lineStart = 0;
                for (int i = 0; i <= text.length(); i++) {
                    if (i == text.length() || text.charAt(i) == '\n') {
                        if (i - lineStart <= MAX_TITLE_LENGTH + 2) {
                            String line = text.subSequence(lineStart, i).toString().trim();
                            if (line.length() > 0 && line.length() <= MAX_TITLE_LENGTH
                                    && matcher.matchesChapterTitle(line)) {
                                Mark mark = new LocalMark(book.getBookName(), book.getBookPath(), book.getLength(), 2,
                                        false);
                                mark.setStartPoint(window.getOffsetOf(lineStart)).setEncoding(book.getEncoding())
                                        .setDescriptionStr(line);
                                marks.add(mark);
                            }
                        }
                        lineStart = i + 1;
                    }
                }
                if (!engine.loadNextPage()) {
                    break;
                }
                window = engine.getCurrentPosition();
            }
        } finally {
            engine.close();
        }
        return marks.toArray(new Mark[0]);
    }

    /** The book's saved chapter marks, or (none saved) the scanned ones, which are then saved. */
    public Mark[] loadOrScan(QRTxtBook book, BookmarkHandle handle) {
        Mark[] saved = handle.getChapterMarks(book.getBookPath());
        if (saved != null && saved.length > 0) {
            return saved;
        }
        Mark[] marks = scan(book);
        if (marks.length > 0) {
            handle.saveChapterMarks(book.getBookPath(), marks, true);
        }
        return marks;
    }
}
