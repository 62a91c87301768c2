package unnamed;

/** The first progress upload of a book (no progress of it saved yet). */
public class NewProgressRequest extends SyncRequest {
    public NewProgressRequest(long bookId, long chapterId, int offset, long updateTime, int sourceType) {
        super("add", bookId, chapterId, offset, updateTime, sourceType);
    }
}
