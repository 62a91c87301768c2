package unnamed;

/**
 * One content file of an EPUB's spine, loaded from the book for layout: its text model and the
 * anchors of its elements.
 */
public class EpubChapter extends ChapterIndex {
    public final EpubInputReader book;
    /** The spine's manifest item id of the file. */
    public final String manifestItem;
    public final String filePath;
    public final int index;

    public EpubChapter(EpubInputReader book, String manifestItem, String filePath, int index) {
        this.book = book;
        this.manifestItem = manifestItem;
        this.filePath = filePath;
        this.index = index;
    }

    /** Whether the book's zip holds the file. */
    public boolean isValid() {
        return filePath != null && book.zipFile != null && book.zipFile.getEntry(filePath) != null;
    }

    /** Reads the file into its text model (once; the book keeps it). */
    public void prepare() {
        content = book.getElement(index);
    }

    /** The file's name without its folders. */
    public String getName() {
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public Entry findEntry(String id) {
        Integer paragraph = book.getLayoutState() != null ? book.getLayoutState().anchors.get(filePath + "#" + id) : null;
        return paragraph != null ? new Entry(index, paragraph, 0) : null;
    }
}
