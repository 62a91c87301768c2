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
    /** The paragraph comment the note is on the server (its paraCmtId). */
    public String commentId;
    /** The chapter's id (uuid) at each end. */
    public long ccid;
    public long endUuid;
    public String chapterTitle;
    public int paragraphOffset;
    public String commentContent;
    /** The note's row in the local notes database (0 until stored). */
    public long rowId;
    /** The note's id on the server (BizId), null until the server has it. */
    public String noteKey;
    /** Sync state: 1 synced, 2 to add, 3 to modify, 4 to delete, 5 to add again, 6 old note migrating. */
    public int status;
    public boolean failed;
    public boolean committed;
    public boolean dirty;
    public boolean marked;
    public int flag;
    /** The read type of the book the note is on. */
    public int noteType;
    public int source;
    public int contentType;
    public String location;
    public String rangeKey;
    /** The chapter's id at each end (the online catalog's). */
    public int chapterId;
    public int endChapterId;
    public String bookShortName;
    public String bookName;
    public long createTime;
    /** The note's writer (shown on a shared note card). */
    public String userName;
    public String userIconUrl;

    public ChapterRange() {
    }

    /** A note read from elsewhere (a comment's detail), as a share card shows it. */
    public ChapterRange(long startPoint, long endPoint, String bookName, String author,
            String chapterTitle, String selectedContent, String commentContent, long createTime,
            int chapterIndex, long startOffset, int endChapterIndex, long endOffset, long bookId,
            int noteType) {
        this(startPoint, endPoint, bookId, chapterIndex, startOffset, endChapterIndex, endOffset,
                selectedContent);
        this.bookName = bookName;
        this.author = author;
        this.chapterTitle = chapterTitle;
        this.commentContent = commentContent;
        this.createTime = createTime;
        this.noteType = noteType;
    }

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

    public long getBookId() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    /** A range made without a chapter index carries -1. */
    public boolean hasChapterIndex() {
        return chapterIndex >= 0;
    }

    public String getChapterIdString() {
        return String.valueOf(ccid);
    }

    public long getCcid() {
        return ccid;
    }

    public long getEndUuid() {
        return endUuid;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public long getEndOffset() {
        return endOffset;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public int getParagraphOffset() {
        return paragraphOffset;
    }

    public String getCommentContent() {
        return commentContent;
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

    public String getAuthorName() {
        return author;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getEndChapterIndex() {
        return endChapterIndex;
    }

    public void setEndChapterIndex(int endChapterIndex) {
        this.endChapterIndex = endChapterIndex;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getNoteKey() {
        return noteKey;
    }

    public void setNoteKey(String noteKey) {
        this.noteKey = noteKey;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isCommitted() {
        return committed;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getNoteType() {
        return noteType;
    }

    public int getSource() {
        return source;
    }

    public int getContentType() {
        return contentType;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRangeKey() {
        return rangeKey;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getEndChapterId() {
        return endChapterId;
    }

    public void setEndChapterId(int endChapterId) {
        this.endChapterId = endChapterId;
    }

    public long getStartPoint() {
        return startPoint;
    }

    /** The start and end points as text ("0" when unset; set "" to clear). */
    public String getStartRef() {
        return String.valueOf(startPoint);
    }

    public void setStartRef(String startRef) {
        this.startPoint = startRef.isEmpty() ? 0 : Long.parseLong(startRef);
    }

    public String getEndRef() {
        return String.valueOf(endPoint);
    }

    public void setEndRef(String endRef) {
        this.endPoint = endRef.isEmpty() ? 0 : Long.parseLong(endRef);
    }

    public void setBookShortName(String bookShortName) {
        this.bookShortName = bookShortName;
    }

    public long getEndPoint() {
        return endPoint;
    }

    public String getBookName() {
        return bookName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIconUrl() {
        return userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }
}
