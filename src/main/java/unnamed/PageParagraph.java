/*
 * A plain record of how many notes sit on one paragraph, keyed by chapter id, chapter index and
 * paragraph offset; the setters store values as given, with no range or sign checks.
 */
package unnamed;

/** How many notes readers left on one paragraph (its offset) of a chapter. */
public class PageParagraph {
    public long chapterId;
    public long chapterIndex;
    public int paragraphOffset;
    /**
     * Number of notes on that paragraph; zero until setNoteCount is called.
     */
    public int noteCount;

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterIndex(long chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setParagraphOffset(int paragraphOffset) {
        this.paragraphOffset = paragraphOffset;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public long getChapterId() {
        return chapterId;
    }

    public int getParagraphOffset() {
        return paragraphOffset;
    }

    public int getNoteCount() {
        return noteCount;
    }
}
