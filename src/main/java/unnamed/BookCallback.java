package unnamed;

import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.qq.reader.readengine.fileparse.MultiFile;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * A book read chapter by chapter (an online text book: MultiFileBook; an online EPUB:
 * OnlineEpubSource): its chapter files (MultiFile), the chapter a position is in, the positions
 * of the chapters before and after, and opening a chapter's file at a position.
 */
public interface BookCallback {
    MultiFile getMultiFile();

    BookCatalog getCatalog();

    /** The chapter (from 1) position is in. */
    int getChapterIndex(ReadPosition position);

    /** The start of the chapter before the one of cur, null at the first. */
    ReadPosition getPrevChapterPosition(ReadPosition cur);

    /** The start of the chapter after the one of cur, null at the last. */
    ReadPosition getNextChapterPosition(ReadPosition cur);

    /** Opens the chapter file at path (empty: not fetched yet) at position. */
    boolean openFile(String path, ReadPosition position) throws FileNotFoundException;

    default int getChapterCount() {
        return getMultiFile().getListCount();
    }

    default int getMaxChapter() {
        return getChapterCount();
    }

    /** The place in the chapter list of the chapter of position. */
    default int getChapterOrder(ReadPosition position) {
        return getChapterIndex(position);
    }

    default List<OnlineChapter> getChapterList() {
        return getMultiFile().getBookFileList();
    }
}
