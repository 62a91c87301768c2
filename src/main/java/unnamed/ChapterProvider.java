package unnamed;

import com.qq.reader.readengine.model.QRBook;

/**
 * The source of a book's text that the reader screen holds (bookContent): a local file engine, a
 * book of online chapters or an EPUB reader.
 */
public abstract class ChapterProvider {
    public QRBook book;
    public boolean released;
    /** Told whether the book's protected content could be opened. */
    public DrmDecoder.DrmDecodeListener drmListener;

    public QRBook getBook() {
        return book;
    }

    /** The size of the book's file, 0 when it has none. */
    public long getFileLength() {
        return book != null ? book.getLength() : 0;
    }

    /** How much text the book holds; its file size unless the source knows better. */
    public long getContentLength() {
        return getFileLength();
    }

    /** The book's file the text is read from, or null while there is none (a download not finished). */
    public BookFile getDownloadSource() {
        return book == null ? null : BookFile.createByPath(book.getBookPath());
    }

    public boolean isAudioBook() {
        return false;
    }

    public void setListener(DrmDecoder.DrmDecodeListener listener) {
        drmListener = listener;
    }

    public boolean isReleased() {
        return released;
    }

    /** Lets go of the files and buffers the source holds. */
    public void release() {
        released = true;
    }
}
