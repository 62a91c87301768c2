/*
 * Abstract holder that keeps the chapter model passed in, with each subclass supplying its item
 * type.
 */
package unnamed;

public abstract class BaseItemHolder {

    public ChapterProvider model;

    public BaseItemHolder(ChapterProvider chapter) {
        model = chapter;
    }

    public ChapterProvider getModel() {
        return model;
    }

    public abstract int getItemType();
}
