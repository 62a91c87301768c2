package unnamed;

/** A later progress upload of a book whose progress the cloud already holds. */
public class UpdateProgressRequest extends SyncRequest {
    public UpdateProgressRequest(long bookId, long chapterId, int offset, long updateTime, int sourceType) {
        super("update", bookId, chapterId, offset, updateTime, sourceType);
    }
}
