package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.readengine.model.QRTxtBook;

/**
 * Finds the chapters of a local TXT on a worker thread (TxtChapterScanner; the marks are saved
 * with the book's chapter marks) and tells the Listener EVENT_DONE on the main thread. The marks of
 * the book read last are kept here.
 */
public class TxtChapterSplitter {

    public interface Listener {
        void onEvent(int subType, Mark data);
    }

    /** The chapters were found (getMarks()). */
    public static final int EVENT_DONE = 300;

    public static TxtChapterSplitter instance;

    public Listener listener;
    public volatile Mark[] marks;
    public volatile boolean splitting;

    public static synchronized TxtChapterSplitter getInstance() {
        if (instance == null) {
            instance = new TxtChapterSplitter();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMarks(Mark[] marks) {
        this.marks = marks;
    }

    public Mark[] getMarks() {
        return marks;
    }

    public boolean isSplitting() {
        return splitting;
    }

    /** Finds the chapters of the TXT at path (in encoding; fromSdCard: a file the user imported). */
    public void split(final int encoding, final String path, final String name, boolean fromSdCard) {
        splitting = true;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Mark[] found;
                try {
                    QRTxtBook book = new QRTxtBook(name, path, "", encoding, "", 0L);
                    found = new TxtChapterScanner().loadOrScan(book, BookmarkHandle.getInstance());
                } catch (Exception e) {
                    found = new Mark[0];
                }
                final Mark[] result = found;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        marks = result;
                        splitting = false;
                        if (listener != null) {
                            listener.onEvent(EVENT_DONE, null);
                        }
                    }
                });
            }
        }, "TxtChapterSplitter").start();
    }
}
