package unnamed;

/**
 * The EPUB text read aloud, one content file at a time (the input source feeds a whole file):
 * asked when the text fed so far is spoken, it moves on to the next content file.
 */
public class TextBufferAdapter extends BaseItemHolder {

    public TextBufferAdapter(ChapterProvider model) {
        super(model);
    }

    /** 1 when the next content file is now current, 5 after the book's last one. */
    @Override
    public int getItemType() {
        EpubInputReader reader = model instanceof OnlineEpubSource ? ((OnlineEpubSource) model).epubInputModel
                : (EpubInputReader) model;
        if (!reader.hasNext()) {
            return 5;
        }
        reader.setCurrentIndex(reader.getCurrentIndex() + 1);
        return 1;
    }
}
