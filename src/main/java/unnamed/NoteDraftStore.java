package unnamed;

/** Where a note dialog keeps the text of a note closed unsent, to offer it again next time. */
public interface NoteDraftStore {

    void save(String draft);

    /** The kept draft (null if none); called off the main thread. */
    String take();
}
