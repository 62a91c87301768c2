package unnamed;

/**
 * Receives progress values and a success flag with a message.
 */
public interface TaskCallback {
    void onProgress(int progress);

    void onResult(boolean success, String message);
}
