package unnamed;

/** The epub book's input: the loaded content file's paragraphs. */
public class EpubInputSource extends InputSource {
    public final TextBlockBreaker loader = new TextBlockBreaker();

    public EpubInputSource(PlayerCallback playerCallback, boolean isLocal) {
        super(playerCallback, isLocal);
    }

    @Override
    public BaseDataLoader getDataLoader() {
        return loader;
    }

    @Override
    public int getInputType() {
        return 1;
    }
}
