package unnamed;

/** A run of a chapter's text and the positions it starts and ends at. */
public class TextBlock {
    public final String text;
    public final ReadPosition start;
    public final ReadPosition end;

    public TextBlock(String text, ReadPosition start, ReadPosition end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
