/*
 * Remembers the key from the last openChapter call. It returns that key for every chapter index
 * and puts it in front of titles; before any openChapter, the prefix is the string "null".
 */
package unnamed;

public class TextValue extends EpubChapterIndex {
    public String text;

    public TextValue(EPubBook parent) {
        super(parent);
    }

    @Override
    public String normalizeTitle(String title) {
        return this.text + title;
    }

    @Override
    public void openChapter(String key) {
        this.text = key;
    }

    @Override
    public String getChapterName(int index) {
        return this.text;
    }
}
