package unnamed;

/**
 * The decoration of one control kind of the text (a link, a footnote, a list item …): the colour
 * its text takes, set by the layouter from the day or night link colour.
 */
public class ControlEntry {
    /** A colour value that can be changed in place. */
    public static class ColorValue {
        public int value;

        public void setValue(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public final byte kind;
    public final ColorValue control = new ColorValue();

    public ControlEntry(byte kind) {
        this.kind = kind;
    }
}
