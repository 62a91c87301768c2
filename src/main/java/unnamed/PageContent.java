package unnamed;

/**
 * The text of a page from a reading position on, as read aloud.
 */
public class PageContent {
    public final String text;
    public final ReadPosition position;

    public PageContent(String text, ReadPosition position) {
        this.text = text;
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public ReadPosition getPosition() {
        return position;
    }
}
