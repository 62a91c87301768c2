package unnamed;

/**
 * The style a style entry of the text (a CSS block or inline style: ParsedNode) opens inside its
 * parent's: the font family (feature 13), size (14), weight (15) and alignment (12) the entry
 * defines, the parent's values otherwise. Its node index is the entry's value.
 */
public class StyledElement extends ControlElement {
    public final ParsedNode style;

    public StyledElement(LayoutNode parent, ParsedNode style) {
        super(parent, null, null);
        this.style = style;
    }

    public ParsedNode getStyle() {
        return style;
    }

    /** The block right under the book's base style. */
    public boolean isBlockRoot() {
        return nextElement instanceof RootNode;
    }

    public int getNodeIndex() {
        return style.value;
    }

    /** The block's height the entry asks for (feature 5), in pixels or percent of width; 0 if none. */
    public float getExtentFor(int width) {
        if (!style.isDefined(5)) {
            return 0.0F;
        }
        ParsedNode.Length length = style.getLengths()[5];
        return length.unit == ParsedNode.UNIT_PERCENT ? length.value * width / 100.0F : length.value;
    }

    @Override
    public int computeWrapWidth(MetricsContext context) {
        int parentSize = nextElement.getWrapWidth(context);
        if (!style.isDefined(14)) {
            return parentSize;
        }
        return ParsedNode.computeLength(new ParsedNode.Length(style.fontSize, style.fontSizeUnit), context, parentSize, 14);
    }

    @Override
    public ParagraphStyle.Alignment computeAlignment(MetricsContext context, int wrapWidth) {
        ParagraphStyle.Alignment[] values = ParagraphStyle.Alignment.values();
        if (style.isDefined(12) && style.getAlignment() > 0 && style.getAlignment() < values.length) {
            return values[style.getAlignment()];
        }
        return nextElement.getAlignment();
    }

    @Override
    public String computeText() {
        return style.isDefined(13) && style.getFontFamily() != null ? style.getFontFamily() : nextElement.getText();
    }

    @Override
    public boolean computeBold() {
        return style.isDefined(15) ? style.getFontWeight() >= 700 : nextElement.isBold();
    }
}
