package unnamed;

/**
 * A stretch of a book's text: from a start point to an end point (chapter index and offset at
 * each end), with the text it holds. The reader marks a search hit with one; notes are ranges too.
 */
public class ChapterRange {
    public long startPoint;
    public long endPoint;
    public long bookId;
    public int chapterIndex;
    public long startOffset;
    public int endChapterIndex;
    public long endOffset;
    public String selectedContent;
    public String author;
    public boolean online;

    public ChapterRange(long startPoint, long endPoint, long bookId, int chapterIndex, long startOffset,
            int endChapterIndex, long endOffset, String selectedContent) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.startOffset = startOffset;
        this.endChapterIndex = endChapterIndex;
        this.endOffset = endOffset;
        this.selectedContent = selectedContent;
    }

    public String getSelectedContent() {
        return selectedContent;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }
}
