package unnamed;

/**
 * Events of the speech player and of the sentences it speaks.
 */
public interface TtsEventListener {
    void onItemAdded(TtsInputHolder item);

    void onProgress(TtsInputHolder item);

    void onItemStarted(TtsInputHolder item);

    void onCrossReached(TtsInputHolder item);

    void onProgress(int status);

    void onStopped();

    void onPaused();

    void onResumed();

    void onError(int code);

    void onSentenceStart(TtsInputHolder item);

    void onSentenceFinished(TtsInputHolder item);
}
