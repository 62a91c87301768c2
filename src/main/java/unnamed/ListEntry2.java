package unnamed;

/**
 * One element laid out on a page: where it is in the book (position, and offset in the file for a
 * text book), how many characters of it, whether it is the last element of its paragraph and
 * gets a hyphen, the style it is drawn in, and its box on the page.
 */
public class ListEntry2 {
    public final ReadPosition position;
    public final int length;
    public final boolean lastElement;
    public final boolean hyphenated;
    public final LayoutNode style;
    public final StatusFlag content;
    public final int xStart;
    public final int xEnd;
    public final int yStart;
    public final int yEnd;
    public final long offset;

    public ListEntry2(ReadPosition position, int length, boolean lastElement, boolean hyphenated, LayoutNode style,
                      StatusFlag content, int xStart, int xEnd, int yStart, int yEnd, long offset) {
        this.position = position;
        this.length = length;
        this.lastElement = lastElement;
        this.hyphenated = hyphenated;
        this.style = style;
        this.content = content;
        this.xStart = xStart;
        this.xEnd = xEnd;
        this.yStart = yStart;
        this.yEnd = yEnd;
        this.offset = offset;
    }

    public ReadPosition getReadPosition() {
        return position;
    }

    public StatusFlag getContent() {
        return content;
    }

    public long getOffset() {
        return offset;
    }
}
