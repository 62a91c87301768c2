/*
 * Abstract hooks that test BookFile support, build a Request2 for a file, and match an EPubBook or
 * a ChapterIndex.
 */
package unnamed;

public abstract class ItemVisitor {
    public abstract boolean isSupported(BookFile bookFile);

    public abstract Request2 createOp(BookFile bookFile);

    public abstract boolean matchesBook(EPubBook epubBook);

    public abstract boolean matchesChapter(ChapterIndex chapterIndex);
}
