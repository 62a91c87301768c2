package unnamed;

/**
 * The cloud's answer to a reading-progress sync: where the book was last read on another device.
 */
public class SyncResult {
    public int resultCode;
    public int cloudState;
    public String bookId;
    public long chapterId;
    public int offset;
    public long updateTime;

    public int getResultCode() {
        return resultCode;
    }

    public int getCloudState() {
        return cloudState;
    }

    public String getBookId() {
        return bookId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public int getOffset() {
        return offset;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
