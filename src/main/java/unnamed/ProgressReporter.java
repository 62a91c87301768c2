package unnamed;

import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;

/**
 * Statistics of where reading aloud starts: at the reader's place (reportStart) or from a chosen
 * position (reportFrom), with the book, its chapter count and the input type. Subclasses tell how
 * far into the book a position is.
 */
public abstract class ProgressReporter {
    public void reportStart(int chapterCount, ChapterProvider book, int inputType) {
        report("event_tts_start", -1, chapterCount, book, inputType);
    }

    public void reportFrom(ReadPosition position, int chapterCount, ChapterProvider book, int inputType) {
        report("event_tts_play_from", position != null ? getPercent(position, chapterCount, book) : -1, chapterCount,
                book, inputType);
    }

    /** How far into the book position is, in percent; -1 when unknown. */
    public abstract int getPercent(ReadPosition position, int chapterCount, ChapterProvider book);

    private void report(String event, int percent, int chapterCount, ChapterProvider book, int inputType) {
        HashMap<String, String> params = new HashMap<String, String>();
        if (book != null && book.getBook() != null) {
            params.put("bid", String.valueOf(book.getBook().getBookNetId()));
        }
        params.put("chapters", String.valueOf(chapterCount));
        params.put("type", String.valueOf(inputType));
        if (percent >= 0) {
            params.put("percent", String.valueOf(percent));
        }
        RDM.stat(event, params, ReaderApplication.getContext());
    }
}
