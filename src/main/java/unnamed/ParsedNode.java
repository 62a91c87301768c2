/*
 * Holds one style entry as plain fields plus a bit mask of which features were set. Most setters
 * store the value and then set that feature's bit, so a reader must test isDefined before trusting
 * a field; an unset field keeps its Java default (0 or null). The style id, class, display,
 * borders, background image and flags are stored without touching the mask. computeLength turns a
 * stored Length into pixels against a MetricsContext, and the twelve Length objects are allocated
 * up front so setLength can write into them in place.
 */
package unnamed;

/**
 * A style entry of the text model (from CSS or from the markup): each property is set only when
 * isDefined(its feature number) says so. Features 0–11 are the lengths, 12 alignment, 13 font
 * family, 14 font size, 15 font weight, 16 vertical align, 18–21 borders, 22 decoration,
 * 23 colour, 24 background image, 25 shadow, 26 background colour.
 */
public class ParsedNode {
    /** A length and its unit. */
    public static class Length {
        /**
         * A short, so a length lies between -32768 and 32767 in its unit; with a hundredths unit
         * 150 stands for 1.5.
         */
        public short value;
        public byte unit;

        public Length() {
        }

        public Length(short value, byte unit) {
            this.value = value;
            this.unit = unit;
        }
    }

    /** Units of a Length: pixels, points, hundredths of the font size (em, rem) or of its x-height, percent. */
    public static final byte UNIT_PIXEL = 0;
    public static final byte UNIT_POINT = 1;
    /**
     * The em, rem and ex units count hundredths: 150 with UNIT_EM_100 is 1.5 em.
     */
    public static final byte UNIT_EM_100 = 2;
    public static final byte UNIT_REM_100 = 3;
    public static final byte UNIT_EX_100 = 4;
    public static final byte UNIT_PERCENT = 5;

    /**
     * The length in pixels: em against fontSize, rem against the reader's font size, percent of the
     * page height for feature 5 (a height) and of the page width otherwise.
     */
    public static int computeLength(Length length, MetricsContext metrics, int fontSize, int feature) {
        // Any unit not listed, UNIT_PIXEL included, falls to the default branch and is returned as
        // pixels unchanged.
        switch (length.unit) {
            case UNIT_POINT:
                // Points to pixels at the context's dpi, truncated: 12 pt at 160 dpi gives
                // 12*160/72 = 26 (26.67 cut down).
                return length.value * metrics.dpi / 72;
            case UNIT_EM_100:
                // Adding 50 before dividing by 100 rounds to the nearest pixel: 150 at fontSize 20
                // gives (3000+50)/100 = 30.
                return (length.value * fontSize + 50) / 100;
            case UNIT_REM_100:
                // The same rounding, but against the context's font size instead of the fontSize
                // argument.
                return (length.value * metrics.fontSize + 50) / 100;
            case UNIT_EX_100:
                // The x-height is taken as half the font size: 200 at fontSize 20 gives
                // (200*20/2+50)/100 = 20.
                return (length.value * fontSize / 2 + 50) / 100;
            case UNIT_PERCENT:
                // Percent is truncated, not rounded: 50 against a full width of 1080 gives 540;
                // only feature 5 measures against fullHeight.
                return length.value * (feature == 5 ? metrics.fullHeight : metrics.fullWidth) / 100;
            default:
                return length.value;
        }
    }

    /** The CSS float (0 none, 1 left, 2 right), clear (0 none, 1 left, 2 right, 3 both) and stacking priority of the style. */
    public byte floatMode;
    public byte clearMode;
    public int priority;

    public byte getFloatMode() {
        return floatMode;
    }

    public byte getClearMode() {
        return clearMode;
    }

    public int getPriority() {
        return priority;
    }

    public final short value;
    public byte kind;
    /**
     * Bit n set means feature n was defined; the highest feature used, 26, still fits in an int.
     */
    public int featureMask;
    public String styleId;
    public String styleClass;
    public byte display;
    /**
     * Indexed by feature 0 to 11; every entry is created in the constructor, so none is ever null.
     */
    public final Length[] lengths = new Length[12];
    public byte alignment;
    public byte verticalAlign;
    public String fontFamily;
    public short fontSize;
    public byte fontSizeUnit;
    public int fontWeight;
    public int textDecoration;
    public int color;
    public int backgroundColor;
    public String backgroundImagePath;
    public ImageData backgroundImage;
    /**
     * Four slots, all null until borders are set; setBorders replaces the whole array.
     */
    public ResultFactory.Border[] borders = new ResultFactory.Border[4];
    public ResultFactory.Shadow shadow;
    public int flags;

    public ParsedNode(short value) {
        this.value = value;
        // Filling the array here lets setLength and computeLength write into and read an existing
        // Length without a null check.
        for (int i = 0; i < lengths.length; i++) {
            lengths[i] = new Length();
        }
    }

    public byte getKind() {
        return kind;
    }

    public boolean isDefined(int feature) {
        // Feature 12 tests bit 1<<12 = 0x1000; Java uses only the low five bits of the shift
        // count, so feature 32 would test bit 0.
        return (featureMask & (1 << feature)) != 0;
    }

    public void define(int feature) {
        // OR only adds bits; nothing in this class clears a feature once it is defined.
        featureMask |= 1 << feature;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public byte getDisplay() {
        return display;
    }

    public void setDisplay(byte display) {
        this.display = display;
    }

    public Length[] getLengths() {
        return lengths;
    }

    /**
     * Writes into the shared Length object, so an array obtained earlier from getLengths sees the
     * change; a feature outside 0 to 11 throws ArrayIndexOutOfBoundsException.
     */
    public void setLength(int feature, short value, byte unit) {
        lengths[feature].value = value;
        lengths[feature].unit = unit;
        define(feature);
    }

    public byte getAlignment() {
        return alignment;
    }

    public void setAlignment(byte alignment) {
        this.alignment = alignment;
        define(12);
    }

    public byte getVerticalAlign() {
        return verticalAlign;
    }

    public void setVerticalAlign(byte verticalAlign) {
        this.verticalAlign = verticalAlign;
        define(16);
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
        define(13);
    }

    /**
     * The size and its unit are set together and both are marked by feature 14.
     */
    public void setFontSize(short fontSize, byte unit) {
        this.fontSize = fontSize;
        this.fontSizeUnit = unit;
        define(14);
    }

    public int getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(int fontWeight) {
        this.fontWeight = fontWeight;
        define(15);
    }

    public int getTextDecoration() {
        return textDecoration;
    }

    public void setTextDecoration(int textDecoration) {
        this.textDecoration = textDecoration;
        define(22);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        define(23);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        define(26);
    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    public void setBackgroundImagePath(String path) {
        this.backgroundImagePath = path;
        define(24);
    }

    /**
     * Only the path setter marks feature 24; storing the loaded image leaves the mask unchanged.
     */
    public void setBackgroundImage(ImageData image) {
        this.backgroundImage = image;
    }

    public ResultFactory.Border[] getBorders() {
        return borders;
    }

    public void setBorders(ResultFactory.Border[] borders) {
        this.borders = borders;
    }

    public ResultFactory.Shadow getShadow() {
        return shadow;
    }

    public void setShadow(ResultFactory.Shadow shadow) {
        this.shadow = shadow;
        define(25);
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
