package unnamed;

/** The text book's input: page text from the book core. */
public class TxtInputSource extends InputSource {
    public final CardDataLoader loader = new CardDataLoader();

    public TxtInputSource(PlayerCallback playerCallback, boolean isLocal) {
        super(playerCallback, isLocal);
    }

    @Override
    public BaseDataLoader getDataLoader() {
        return loader;
    }

    @Override
    public int getInputType() {
        return 2;
    }
}
