/*
 * Holds one book's cloud-shelf reading place as plain fields, each with a getter and setter. The
 * constructor sets only bookId, updateTime and resType; every other field keeps Java's default (0
 * or null) until a setter or a direct assignment fills it. isSameBook matches two places by book
 * id alone. compareTo orders places by chapter and then by offset in it, and looks at neither the
 * book id nor the update time, so places of two different books still compare without error.
 */
package unnamed;

/**
 * The reading place of a book kept for the cloud shelf (table cloud_tag_shelf): the book, when the
 * place was last changed, the chapter and offset in it, and what the shelf shows of the book.
 */
public class BookProgress {
    /**
     * The only field isSameBook looks at.
     */
    public long bookId;
    /**
     * compareTo ignores this time, so the place further in the book need not be the one changed
     * last.
     */
    public long updateTime;
    public int resType;
    public String localFilePath;
    /**
     * With chapterOffset, the pair compareTo orders places by; the chapter decides first.
     */
    public long chapterId;
    public int chapterOffset;
    public String name;
    public String author;
    public String urlObj;
    public String iconUrl;
    public String format;
    public int drmFlag;
    public int isFinish;
    public int isDownloadable;
    public String chapterTitle;
    public int maxChapter;
    public int sourceType;
    public String lastChapterTitle;
    public long lastUploadTime;
    public String downloadInfo;
    public String comicOffset;

    /**
     * A place made here is at chapter 0, offset 0, until the setters move it.
     */
    public BookProgress(long bookId, long updateTime, int resType) {
        this.bookId = bookId;
        this.updateTime = updateTime;
        this.resType = resType;
    }

    /** Both places are of the same book. */
    public boolean isSameBook(BookProgress other) {
        // A null other gives false rather than throwing.
        return other != null && other.bookId == bookId;
    }

    /** Which place lies further in the book: by chapter, then by offset in it. */
    public int compareTo(BookProgress other) {
        // A null other throws NullPointerException here. Example: chapter 3 at offset 900 against
        // chapter 4 at offset 10 gives -1, because a lower chapter wins whatever the offsets.
        if (chapterId != other.chapterId) {
            // Compares instead of subtracting, since the difference of two longs may not fit the
            // int result or may flip its sign.
            return chapterId < other.chapterId ? -1 : 1;
        }
        // Same chapter: offset 120 against 80 gives a positive result, and equal offsets give 0
        // even for different books.
        return Integer.compare(chapterOffset, other.chapterOffset);
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getResType() {
        return resType;
    }

    public void setResType(int resType) {
        this.resType = resType;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterOffset() {
        return chapterOffset;
    }

    public void setChapterOffset(int chapterOffset) {
        this.chapterOffset = chapterOffset;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrlObj() {
        return urlObj;
    }

    public void setUrlObj(String urlObj) {
        this.urlObj = urlObj;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getDrmFlag() {
        return drmFlag;
    }

    public void setDrmFlag(int drmFlag) {
        this.drmFlag = drmFlag;
    }

    public int getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(int isFinish) {
        this.isFinish = isFinish;
    }

    public int getIsDownloadable() {
        return isDownloadable;
    }

    public void setIsDownloadable(int isDownloadable) {
        this.isDownloadable = isDownloadable;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getMaxChapter() {
        return maxChapter;
    }

    public void setMaxChapter(int maxChapter) {
        this.maxChapter = maxChapter;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getLastChapterTitle() {
        return lastChapterTitle;
    }

    public void setLastChapterTitle(String lastChapterTitle) {
        this.lastChapterTitle = lastChapterTitle;
    }

    public long getLastUploadTime() {
        return lastUploadTime;
    }

    public void setLastUploadTime(long lastUploadTime) {
        this.lastUploadTime = lastUploadTime;
    }

    public String getDownloadInfo() {
        return downloadInfo;
    }

    public void setDownloadInfo(String downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public String getComicOffset() {
        return comicOffset;
    }

    public void setComicOffset(String comicOffset) {
        this.comicOffset = comicOffset;
    }
}
