package unnamed;

/**
 * A place in a chapter's text model: a paragraph (its cursor), an element of it and a character of
 * that element. A position without a paragraph is null (isNull).
 */
public class TextPosition implements Comparable<TextPosition> {
    public WeakListener paragraph;
    public int elementIndex;
    public int charIndex;

    public TextPosition() {
    }

    public TextPosition(TextPosition other) {
        setFrom(other);
    }

    public TextPosition(WeakListener paragraph) {
        setParagraph(paragraph);
    }

    public void setFrom(TextPosition other) {
        paragraph = other.paragraph;
        elementIndex = other.elementIndex;
        charIndex = other.charIndex;
    }

    /** Moves to the start of paragraph. */
    public void setParagraph(WeakListener paragraph) {
        this.paragraph = paragraph;
        elementIndex = 0;
        charIndex = 0;
    }

    public void setPosition(int elementIndex, int charIndex) {
        this.elementIndex = elementIndex;
        this.charIndex = charIndex;
    }

    public WeakListener getParagraph() {
        return paragraph;
    }

    public int getIndex() {
        return elementIndex;
    }

    public int getOffset() {
        return charIndex;
    }

    public boolean isNull() {
        return paragraph == null;
    }

    public void reset() {
        paragraph = null;
        elementIndex = 0;
        charIndex = 0;
    }

    public boolean isStartOfParagraph() {
        return elementIndex == 0 && charIndex == 0;
    }

    public boolean isEndOfParagraph() {
        return paragraph != null && elementIndex == paragraph.getElementCount();
    }

    public void moveToParagraphStart() {
        elementIndex = 0;
        charIndex = 0;
    }

    /** To the start of the next paragraph; false at the chapter's last one. */
    public boolean nextParagraph() {
        WeakListener next = paragraph != null ? paragraph.next() : null;
        if (next == null) {
            return false;
        }
        setParagraph(next);
        return true;
    }

    /** To the start of the previous paragraph; false at the chapter's first one. */
    public boolean previousParagraph() {
        WeakListener previous = paragraph != null ? paragraph.previous() : null;
        if (previous == null) {
            return false;
        }
        setParagraph(previous);
        return true;
    }

    public boolean samePositionAs(TextPosition other) {
        return compareTo(other) == 0;
    }

    /** Reading order: paragraph, then element, then character; a null position sorts first. */
    @Override
    public int compareTo(TextPosition other) {
        int p1 = paragraph != null ? paragraph.index : -1;
        int p2 = other.paragraph != null ? other.paragraph.index : -1;
        if (p1 != p2) {
            return p1 < p2 ? -1 : 1;
        }
        if (elementIndex != other.elementIndex) {
            return elementIndex < other.elementIndex ? -1 : 1;
        }
        return Integer.compare(charIndex, other.charIndex);
    }
}
