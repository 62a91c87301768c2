package unnamed;

/**
 * Events of the speech player and of the sentences it speaks.
 */
public interface TtsEventListener {
    void onItemAdded(Callback2 item);

    void onProgress(Callback2 item);

    void onItemStarted(Callback2 item);

    void onCrossReached(Callback2 item);

    void onProgress(int status);
}
