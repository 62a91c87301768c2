package unnamed;

/**
 * A text engine over a book's file(s): it holds the loaded windows around the reading place and
 * the engine that asked for them (a split book's file engines report to the split book).
 */
public abstract class BaseBook extends ChapterProvider implements BookEngine {
    public BookPosition prevPosition;
    public BookPosition nextPosition;
    public BookPosition startPosition;
    public BookPosition endPosition;
    public BaseBook bookCallback;

    public BaseBook getBookCallback() {
        return bookCallback;
    }

    public void setBookCallback(BaseBook callback) {
        bookCallback = callback;
    }

    /** Whether the text around the reading place is loaded and can be shown. */
    public boolean isReady() {
        return isLoaded();
    }

    @Override
    public boolean isBookStart(BookPosition position) {
        return isFileStart(position);
    }

    @Override
    public boolean isBookEnd(BookPosition position, int preCacheLength) {
        return isFileEnd(position, preCacheLength);
    }

    @Override
    public int getFileCount() {
        return 1;
    }

    @Override
    public int getVolumeCount() {
        return 1;
    }

    @Override
    public int getFileIndex(ReadPosition readPosition) {
        return readPosition.getFileIndex();
    }

    @Override
    public boolean hasNextFile() {
        return false;
    }

    @Override
    public boolean hasPrevFile() {
        return false;
    }

    @Override
    public boolean fileExists(int fileIndex) {
        return fileIndex == getCurrentIndex();
    }

    @Override
    public boolean isIndexOutOfRange() {
        return false;
    }

    @Override
    public ReadPosition getPrevFilePosition(ReadPosition cur) {
        return null;
    }

    @Override
    public ReadPosition getNextFilePosition(ReadPosition cur) {
        return null;
    }

    @Override
    public boolean moveToInFile(ReadPosition readPosition, boolean replaceCurrentPage) {
        return moveTo(readPosition);
    }

    @Override
    public void initPosition(ReadPosition readPosition) {
    }

    /** Goes to position; check: only when that place is loaded and holds text afterwards. */
    public boolean seekWithCheck(ReadPosition position, boolean check) {
        boolean moved = moveTo(position);
        return moved && (!check || hasContent());
    }

    /** Opens the current file at its end (its last window): reading on from the chapter before. */
    public boolean openAtEnd() {
        ReadPosition end = new ReadPosition(getCurrentIndex(), Math.max(0, getCurrentFileLength() - 1));
        return moveTo(end);
    }

    /** Whether chapter (file) index is there to be read. */
    public boolean hasChapter(int index) {
        return fileExists(index);
    }
}
