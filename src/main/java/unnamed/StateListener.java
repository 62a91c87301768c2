package unnamed;

/**
 * Start and stop hooks; setListener supplies the TtsInputHolder instance.
 */
public interface StateListener {
    void onStart();

    void setListener(TtsInputHolder listener);

    void onStop();
}
