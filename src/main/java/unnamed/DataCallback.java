package unnamed;

/** Takes the blocks of text a data loader breaks a chapter into, one at a time. */
public interface DataCallback {
    void onBlockReady(TextBlock block);
}
