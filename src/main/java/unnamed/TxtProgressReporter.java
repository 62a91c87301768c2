package unnamed;

/**
 * Where reading aloud of a text book starts: the position's offset against the file's length.
 */
public class TxtProgressReporter extends ProgressReporter {
    @Override
    public int getPercent(ReadPosition position, int chapterCount, ChapterProvider book) {
        long length = book != null ? book.getFileLength() : 0;
        if (length <= 0) {
            return -1;
        }
        return (int) Math.min(100, position.getAbsoluteOffset() * 100 / length);
    }
}
