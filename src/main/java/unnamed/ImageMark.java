package unnamed;

/**
 * A word of the EPUB text model: length characters of data from offset; paragraphOffset is where
 * it starts in its paragraph's text. The builder makes one word per character (CJK) or per run of
 * Latin letters; the line breaker may compress a punctuation mark (width, offset).
 */
public class ImageMark extends StatusFlag {
    public final char[] data;
    public final int offset;
    public final int length;
    public final int paragraphOffset;
    public boolean compressed;
    public float width;
    public float drawOffset;

    public ImageMark(char[] data, int offset, int length, int paragraphOffset) {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.paragraphOffset = paragraphOffset;
    }

    public String getText() {
        return new String(data, offset, length);
    }

    /** The word's first character. */
    public char getChar() {
        return data[offset];
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getOffset() {
        return drawOffset;
    }

    public void setOffset(float offset) {
        this.drawOffset = offset;
    }
}
