/*
 * Contract for the epub reader: load an EPubBook with load and bookmark listeners, check
 * readiness, and query chapter and page counts and ranges. It also moves between pages, maps read
 * positions or doubles to chapters, positions or progress, and releases the engine when done.
 */
package unnamed;

import android.util.Pair;

import format.epub.common.chapter.EPubChapter;

public interface ReaderEngine {
    void clearState();

    Pair<Integer, Integer> getChapterRange(int i);

    EPubChapter getChapterOf(ReadPosition readPosition);

    int getChapterCount();

    int getCurrentIndex();

    ItemSource getCurrentPage();

    long getOffset(int i, int i2);

    OpfFileModel getOpfFileModel();

    Pair<Integer, Integer> getPageRange();

    ReadPosition findPosition(double d);

    EpubChapter getReaderInfo();

    Double getProgressAt(double d);

    boolean isOpen();

    void release();

    void setCallback(PageCountLoader.LoadListener loadListener);

    int getPageIndex(int i);

    boolean isChapterValid(int i);

    boolean isChapterLoaded(int i);

    EpubChapter getBookPosition();

    int getPageCount();

    ItemSource getPage(int i);

    boolean isReady();

    void prepare();

    boolean loadChapter(EPubBook generator2Parser, PageCountLoader.LoadListener loadListener, BookmarkListener bookmarkListener);

    void setCurrentPage(int i);
}
