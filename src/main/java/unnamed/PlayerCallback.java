package unnamed;

/** Told by the speech player what it reads. */
public interface PlayerCallback {
    void onPlayStart();

    void onHolderChanged(TtsInputHolder holder);

    void onPlayFromPosition();
}
