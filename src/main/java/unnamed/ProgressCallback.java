package unnamed;

/** Told the answer of a reading-progress sync with the server. */
public interface ProgressCallback {
    void onSyncResult(SyncResult syncResult, boolean handled);
}
