package unnamed;

/** Told when reading aloud has come to its end. */
public interface TtsFinishListener {
    void onFinish();
}
