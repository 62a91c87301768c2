package unnamed;

/** Values of a paragraph's style. */
public class ParagraphStyle {
    /** Horizontal alignment of a paragraph's lines (ordinal: 0 undefined … 4 justify, 5 line start). */
    public enum Alignment {
        UNDEFINED, LEFT, RIGHT, CENTER, JUSTIFY, LINE_START
    }
}
