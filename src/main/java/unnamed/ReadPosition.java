package unnamed;

/**
 * A place in a book: the chapter (the file of a split book, the chapter of an EPUB) and the
 * offset in it. For a text file the offset counts bytes of the file; for an EPUB it is a packed
 * point (see ChapterUtils.makePoint) that carries the paragraph, element and character.
 */
public class ReadPosition implements Comparable<ReadPosition> {
    public int chapterIndex;
    public long offset;
    public long absoluteOffset = -1;
    public long chapterId;
    public String anchor;
    public String pointStr;
    public String chapterName;
    public int pageIndex;
    public int lineIndex;
    public boolean precise;
    public boolean chapterJump;
    public boolean fromStart;
    public Object bookId;
    public long targetOffset = -1;
    /** The online chapter's tag of the position, where the position came with one. */
    public com.qq.reader.cservice.onlineread.OnlineTag onlineTag;

    public com.qq.reader.cservice.onlineread.OnlineTag getOnlineTag() {
        return onlineTag;
    }

    public ReadPosition() {
    }

    public ReadPosition(int chapterIndex, long offset) {
        set(chapterIndex, offset);
    }

    public void set(int chapterIndex, long offset) {
        this.chapterIndex = chapterIndex;
        this.offset = offset;
    }

    public void setPosition(int chapterIndex, long offset) {
        set(chapterIndex, offset);
    }

    public void setChapterPosition(int chapterIndex, long offset) {
        set(chapterIndex, offset);
    }

    public void setChapterOffset(int chapterIndex, long offset) {
        set(chapterIndex, offset);
    }

    public void setChapterPoint(int chapterIndex, long offset) {
        set(chapterIndex, offset);
    }

    /**
     * A packed point (ChapterUtils.makePoint): its chapter comes with it.
     */
    public void setPosition(long point) {
        this.offset = point;
        this.chapterIndex = ChapterUtils.getChapterIndex(point);
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setPoint(long point) {
        this.offset = point;
    }

    public void setChapter(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getChapter() {
        return chapterIndex;
    }

    public int getFileIndex() {
        return chapterIndex;
    }

    public long getOffset() {
        return offset;
    }

    public long getPoint() {
        return offset;
    }

    public long getChapterOffset() {
        return offset;
    }

    public long getReadPoint() {
        return offset;
    }

    public int getParagraphIndex() {
        return ChapterUtils.getParagraph(offset);
    }

    public int getParagraph() {
        return ChapterUtils.getParagraph(offset);
    }

    public int getElementIndex() {
        return ChapterUtils.getElement(offset);
    }

    public int getCharIndex() {
        return ChapterUtils.getCharOffset(offset);
    }

    /**
     * The offset in the whole book; the chapter offset when no other was set.
     */
    public long getAbsoluteOffset() {
        return absoluteOffset >= 0 ? absoluteOffset : offset;
    }

    public void setAbsoluteOffset(long absoluteOffset) {
        this.absoluteOffset = absoluteOffset;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setPointStr(String pointStr) {
        this.pointStr = pointStr;
    }

    public String getPointStr() {
        return pointStr;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    /** The page (chapter) the position is on, and the point in it. */
    public void setPageIndex(int pageIndex, long point) {
        this.pageIndex = pageIndex;
        setPosition(point);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public boolean isPrecise() {
        return precise;
    }

    public void setPrecise(boolean precise) {
        this.precise = precise;
    }

    public void setExact(boolean exact) {
        this.precise = exact;
    }

    public boolean isChapterJump() {
        return chapterJump;
    }

    public void setChapterJump(boolean chapterJump) {
        this.chapterJump = chapterJump;
    }

    public void setJump(boolean jump) {
        this.chapterJump = jump;
    }

    public void setFromStart(boolean fromStart) {
        this.fromStart = fromStart;
    }

    public void setBookId(Object bookId) {
        this.bookId = bookId;
    }

    /**
     * Where a seek is to land; the position's own offset when none was set.
     */
    public long getTargetOffset() {
        return targetOffset >= 0 ? targetOffset : offset;
    }

    public void setTargetOffset(long targetOffset) {
        this.targetOffset = targetOffset;
    }

    public void copyFrom(ReadPosition other) {
        chapterIndex = other.chapterIndex;
        offset = other.offset;
        absoluteOffset = other.absoluteOffset;
        chapterId = other.chapterId;
        anchor = other.anchor;
        pointStr = other.pointStr;
        chapterName = other.chapterName;
        pageIndex = other.pageIndex;
        lineIndex = other.lineIndex;
        precise = other.precise;
        chapterJump = other.chapterJump;
        fromStart = other.fromStart;
        bookId = other.bookId;
        targetOffset = other.targetOffset;
        onlineTag = other.onlineTag;
        chapterUuid = other.chapterUuid;
    }

    public ReadPosition copy() {
        ReadPosition p = new ReadPosition();
        p.copyFrom(this);
        return p;
    }

    @Override
    public int compareTo(ReadPosition other) {
        if (chapterIndex != other.chapterIndex) {
            return chapterIndex < other.chapterIndex ? -1 : 1;
        }
        return Long.compare(offset, other.offset);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ReadPosition && compareTo((ReadPosition) o) == 0;
    }

    @Override
    public int hashCode() {
        return chapterIndex * 31 + (int) (offset ^ (offset >>> 32));
    }

    @Override
    public String toString() {
        return "[" + chapterIndex + ":" + offset + "]";
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    /** The uuid of the online chapter the position is in (the server's name of the chapter). */
    public String chapterUuid;

    public String getChapterUuid() {
        return chapterUuid;
    }

    public void setChapterUuid(String chapterUuid) {
        this.chapterUuid = chapterUuid;
    }
}
