package unnamed;

/**
 * One reading-progress upload to the cloud (CloudActionManager): where the book is read, when, and
 * the action ("add" for a book the cloud has no progress of yet, "update" otherwise). The request
 * id says which attached callback gets the answer.
 */
public class SyncRequest {
    public String action;
    public long bookId;
    public long chapterId;
    public int offset;
    public long updateTime;
    public int sourceType;
    public int requestId;

    public SyncRequest(String action, long bookId, long chapterId, int offset, long updateTime, int sourceType) {
        this.action = action;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.offset = offset;
        this.updateTime = updateTime;
        this.sourceType = sourceType;
    }

    public long getBookId() {
        return bookId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public int getOffset() {
        return offset;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /** The query of the cloud's progress address. */
    public String toQuery() {
        return "action=" + action + "&bid=" + bookId + "&chapterId=" + chapterId + "&offset=" + offset
                + "&updateTime=" + updateTime + "&sourceType=" + sourceType;
    }
}
