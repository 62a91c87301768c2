package unnamed;

/**
 * The text style in force at a point of a chapter: each style element or link opens a node whose
 * parent (nextElement) is the style it was opened in, so closing it goes back to the parent. The
 * root of every chain is the book's base style (RootNode). Sizes are asked for in a metrics
 * context (screen size, dpi and the reader's font size).
 */
public abstract class LayoutNode {
    public final LayoutNode nextElement;
    public final NodeAttributes attributes;

    public LayoutNode(LayoutNode parent, NodeAttributes attributes) {
        this.nextElement = parent;
        this.attributes = attributes;
    }

    public abstract int getPaddingLeft();

    public abstract int getPaddingRight();

    public abstract int getExtraLeft();

    public abstract int getExtraRight();

    public abstract int getGapTop(MetricsContext context);

    public abstract int getGapRight(MetricsContext context);

    public abstract int getBorderLeft();

    public abstract int getBorderRight();

    public abstract int getBorderTop();

    public abstract int getBorderBottom();

    public abstract int getDescent(MetricsContext context);

    public abstract int getLetterSpacing(MetricsContext context);

    public abstract int getLineNumber(MetricsContext context);

    public abstract int getWrapWidth(MetricsContext context);

    public abstract int getBaseline(MetricsContext context);

    public abstract int getBottomInset(MetricsContext context);

    public abstract int getLineHeight(MetricsContext context);

    public abstract int getAscent(MetricsContext context);

    public abstract int getLineCount();

    public abstract float getFontSize();

    public abstract boolean isBold();

    public abstract boolean isItalic();

    public abstract boolean isUnderlined();

    public abstract boolean isStrikethrough();

    /** The font family. */
    public abstract String getText();

    public abstract ParagraphStyle.Alignment getAlignment();

    public abstract void setLeftBound(float leftBound);

    public abstract void setRightBound(float rightBound);

    public abstract void setWrapMode(byte wrapMode);
}
