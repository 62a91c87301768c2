package unnamed;

/**
 * One element laid out on a page: where it is in the book (position, and offset in the file for a
 * text book), how many characters of it, whether a hyphen is drawn after it and whether it starts
 * a new style, the style it is drawn in, and its box on the page. The layouter flags the last item
 * of a line (lastLine) and of a paragraph (first, end).
 */
public class ListEntry2 {
    public final ReadPosition position;
    public final int length;
    public final boolean hyphenated;
    public final boolean changeStyle;
    public final LayoutNode style;
    public final StatusFlag content;
    public final float xStart;
    public final float xEnd;
    public final float yStart;
    public final float yEnd;
    public final long offset;
    public int markerFlag;
    public int decorator;
    public boolean lastLine;
    public boolean first;
    public boolean end;

    public ListEntry2(ReadPosition position, int length, boolean hyphenated, boolean changeStyle, LayoutNode style,
                      StatusFlag content, float xStart, float xEnd, float yStart, float yEnd, long offset) {
        this.position = position;
        this.length = length;
        this.hyphenated = hyphenated;
        this.changeStyle = changeStyle;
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

    /** The element's index in its paragraph. */
    public int getStartIndex() {
        return position.getElementIndex();
    }

    /** The char index in the element where the item starts. */
    public int getEndIndex() {
        return position.getCharIndex();
    }

    public float getLeft() {
        return xStart;
    }

    public float getRight() {
        return xEnd;
    }

    public float getTop() {
        return yStart;
    }

    public float getBottom() {
        return yEnd;
    }

    public void setMarkerFlag(int markerFlag) {
        this.markerFlag = markerFlag;
    }

    public void setDecorator(int decorator) {
        this.decorator = decorator;
    }

    public void setLastLine(boolean lastLine) {
        this.lastLine = lastLine;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }
}
