package unnamed;

import java.io.FileNotFoundException;

/**
 * An EPUB whose content files are read by chapter: where its pages are, positions before and after
 * a chapter, and a copy for a second reader.
 */
public interface EpubBookCore {
    /** The chapter being read. */
    int getPageIndex();

    void setPageIndex(int pageIndex);

    /** How many chapters the book has. */
    int getPageListCount();

    boolean isLoaded();

    boolean isOpen();

    ChapterProvider copy() throws Exception;

    /** The start of the chapter before position's; null at the first one. */
    ReadPosition getPrevPosition(ReadPosition position);

    /** The start of the chapter after position's. */
    ReadPosition getNextPosition(ReadPosition position);

    /** Goes to position; true when its chapter could be read. */
    boolean gotoPosition(String path, ReadPosition position) throws FileNotFoundException;

    long getVersion();

    boolean isCached();
}
