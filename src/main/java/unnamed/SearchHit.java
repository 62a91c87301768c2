package unnamed;

/**
 * A place in the book where the searched keyword was found: the chapter (file) index, the point of
 * its start (a file offset for text), the offsets of the hit's start and end, and the keyword.
 */
public class SearchHit {
    public final int chapterIndex;
    public final long point;
    public final long start;
    public final long end;
    public final String keyword;
    public final String snippet;

    public SearchHit(int chapterIndex, long start, long end, String keyword, String snippet) {
        this.chapterIndex = chapterIndex;
        this.point = start;
        this.start = start;
        this.end = end;
        this.keyword = keyword;
        this.snippet = snippet;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public long getPoint() {
        return point;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSnippet() {
        return snippet;
    }
}
