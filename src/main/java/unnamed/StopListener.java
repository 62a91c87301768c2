package unnamed;

/** Told when reading aloud has stopped (its input ran out or it was stopped). */
public interface StopListener {
    void onStop();
}
