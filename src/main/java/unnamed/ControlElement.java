/*
 * A text item for a control span that adds no metrics, text or style of its own. Every compute
 * method returns the matching value of nextElement, so the control's geometry and font follow the
 * item after it. entry carries the control kind's colour, and none of the compute methods here
 * read it.
 */
package unnamed;

/**
 * The style inside a control of the text (a link, a footnote, a list item …): its parent's style
 * with the control kind's decoration (entry: its colour) and, for a link, the link it belongs to.
 */
public class ControlElement extends AbstractTextItem {
    /**
     * Not read by any compute method here.
     */
    public final ControlEntry entry;

    public ControlElement(LayoutNode parent, ControlEntry entry, NodeAttributes args) {
        super(parent, args);
        this.entry = entry;
    }

    @Override
    public int computeWrapWidth(MetricsContext context) {
        // Only the context is passed on; the wrapWidth given to the other compute methods is not
        // forwarded, and the next item works out its own.
        return nextElement.getWrapWidth(context);
    }

    @Override
    public int computeLineNumber(MetricsContext context, int wrapWidth) {
        return nextElement.getLineNumber(context);
    }

    @Override
    public int computeAscent(MetricsContext context, int wrapWidth) {
        return nextElement.getAscent(context);
    }

    @Override
    public int computeLetterSpacing(MetricsContext context, int wrapWidth) {
        return nextElement.getLetterSpacing(context);
    }

    @Override
    public int computeBaseline(MetricsContext context, int wrapWidth) {
        return nextElement.getBaseline(context);
    }

    @Override
    public int computeLineHeight(MetricsContext context, int wrapWidth) {
        return nextElement.getLineHeight(context);
    }

    @Override
    public int computeGapTop(MetricsContext context, int wrapWidth) {
        return nextElement.getGapTop(context);
    }

    @Override
    public int computeGapRight(MetricsContext context, int wrapWidth) {
        return nextElement.getGapRight(context);
    }

    @Override
    public int computeDescent(MetricsContext context, int wrapWidth) {
        return nextElement.getDescent(context);
    }

    @Override
    public int computeLineCount(MetricsContext context, int wrapWidth) {
        // Called without context or wrap width, as are getAlignment, getText and the font getters
        // below.
        return nextElement.getLineCount();
    }

    @Override
    public ParagraphStyle.Alignment computeAlignment(MetricsContext context, int wrapWidth) {
        return nextElement.getAlignment();
    }

    @Override
    public String computeText() {
        // The control's text is the next item's text, so this item adds no characters.
        return nextElement.getText();
    }

    @Override
    public float computeFontSize() {
        return nextElement.getFontSize();
    }

    @Override
    public boolean computeBold() {
        return nextElement.isBold();
    }

    @Override
    public boolean computeItalic() {
        return nextElement.isItalic();
    }

    @Override
    public boolean computeUnderlined() {
        return nextElement.isUnderlined();
    }

    @Override
    public boolean computeStrikethrough() {
        return nextElement.isStrikethrough();
    }
}
