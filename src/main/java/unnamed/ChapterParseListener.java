package unnamed;

import format.epub.common.chapter.EPubChapter;

import java.util.List;

/** Asked whether a book's chapters were parsed before, and told the chapters a parse found. */
public interface ChapterParseListener {
    boolean hasParsedChapters(ChapterParser parser);

    void onChaptersParse(List<EPubChapter> list, boolean clearOld);
}
