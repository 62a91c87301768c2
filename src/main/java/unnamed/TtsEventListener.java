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

    /** The engine's plug-in could not be loaded. */
    void onPluginFailed();

    /** All queued text is spoken. */
    void onInputEnd();

    void onError(int code);

    void onSentenceStart(TtsInputHolder item);

    void onSentenceFinished(TtsInputHolder item);
}
