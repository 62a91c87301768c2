package unnamed;

/** Told how fetching an online EPUB's meta data (its OPF and chapter index) goes. */
public interface MetaLoadListener {
    void onStart();

    void onMetaLoaded();

    void onMetaLoadFailed();

    void onFailure();
}
