package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * What the page view asks of a text engine: a window of the book's text (BookPosition) that it
 * lays out into pages, moved forward and back through the file, or set to a reading position.
 * A split book (several files) also moves between its files.
 */
public interface BookEngine {

    BookPosition getCurrentPosition();

    BookPosition getNextPosition();

    BookPosition getPrevPosition();

    boolean loadNextPage() throws IOException;

    boolean loadPrevPage() throws IOException;

    void preloadNextPage();

    boolean turnPage(boolean isNext, BookPosition curPosition);

    boolean moveTo(ReadPosition readPosition);

    boolean moveToInFile(ReadPosition readPosition, boolean replaceCurrentPage);

    boolean reload() throws IOException;

    boolean isFileStart(BookPosition position);

    boolean isFileEnd(BookPosition position, int preCacheLength);

    boolean isBookStart(BookPosition position);

    boolean isBookEnd(BookPosition position, int preCacheLength);

    boolean isHeadPage(BookPosition position);

    boolean hasContent();

    boolean isLoaded();

    boolean close();

    BookEngine duplicate() throws Exception;

    int getCurrentIndex();

    void setCurrentIndex(int index);

    int getFileCount();

    int getVolumeCount();

    int getFileIndex(ReadPosition readPosition);

    boolean hasNextFile();

    boolean hasPrevFile();

    boolean fileExists(int fileIndex);

    boolean isIndexOutOfRange();

    boolean openFile(String bookPath, ReadPosition readPosition) throws FileNotFoundException;

    ReadPosition getPrevFilePosition(ReadPosition cur);

    ReadPosition getNextFilePosition(ReadPosition cur);

    ReadPosition getPositionByPercent(double progress);

    ReadPosition getReadPosition();

    void initPosition(ReadPosition readPosition);

    long getCurrentFileLength();

    long getTotalLength(long startOffset);

    int findPageIndex(BookPosition position, boolean checkOffset);

    PageContent getCurrentPageContent();

    PageContent getPageContent(ReadPosition readPosition);

    void setListener(DrmDecoder.DrmDecodeListener listener);
}
