package unnamed;

import format.epub.common.chapter.EPubChapter;

import java.util.List;

/** Asked by an EPUB engine whether the book's chapter marks exist, and told its chapters when read. */
public interface BookmarkListener {
    boolean hasMarks(EPubBook book);

    void onChaptersLoaded(List<EPubChapter> chapterList, boolean needClear);
}
