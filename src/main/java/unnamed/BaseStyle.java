/*
 * Answers the style chain's root queries from fixed values or from the reader's current settings.
 * The size and family are read from ReaderManager's FontConfig on every call, falling back to
 * Config.DEFAULT_TEXT_SIZE and "sans-serif" when there is none. Wrap width and line height both
 * equal the metrics context's fontSize, and every margin, border, gap and font metric getter
 * returns 0. The setters only store bounds and wrap mode in fields.
 */
package unnamed;

import com.qq.reader.appconfig.Config;

/**
 * The book's base style, root of every style chain: the reader's font (ReaderManager's FontConfig)
 * at the reader's font size (the metrics context's fontSize, in pixels), justified, with no
 * margins, borders or paddings.
 */
public class BaseStyle extends RootNode {
    /**
     * Used when there is no FontConfig or its font name is null or empty.
     */
    public static final String DEFAULT_FAMILY = "sans-serif";

    public float leftBound;
    public float rightBound;
    public byte wrapMode;

    /** The reader's text size setting. */
    @Override
    public float getFontSize() {
        // Looked up on each call rather than cached, so a changed text size is seen without
        // building a new style.
        FontConfig fontConfig = ReaderManager.getInstance().getFontConfig();
        return fontConfig != null ? fontConfig.getTextSize() : Config.DEFAULT_TEXT_SIZE;
    }

    @Override
    public String getText() {
        FontConfig fontConfig = ReaderManager.getInstance().getFontConfig();
        String name = fontConfig != null ? fontConfig.getFontName() : null;
        // A null or empty name falls back, so the family is never empty.
        return name != null && name.length() > 0 ? name : DEFAULT_FAMILY;
    }

    /** The font size in pixels. */
    @Override
    public int getWrapWidth(MetricsContext context) {
        // Equal to the font size: fontSize 48 gives a wrap width of 48.
        return context.fontSize;
    }

    @Override
    public int getLineHeight(MetricsContext context) {
        // Also the font size, so a 48-pixel font gets 48-pixel lines with no added leading.
        return context.fontSize;
    }

    @Override
    public ParagraphStyle.Alignment getAlignment() {
        return ParagraphStyle.Alignment.JUSTIFY;
    }

    @Override
    public int getPaddingLeft() {
        return 0;
    }

    @Override
    public int getPaddingRight() {
        return 0;
    }

    @Override
    public int getExtraLeft() {
        return 0;
    }

    @Override
    public int getExtraRight() {
        return 0;
    }

    @Override
    public int getGapTop(MetricsContext context) {
        return 0;
    }

    @Override
    public int getGapRight(MetricsContext context) {
        return 0;
    }

    @Override
    public int getBorderLeft() {
        return 0;
    }

    @Override
    public int getBorderRight() {
        return 0;
    }

    @Override
    public int getBorderTop() {
        return 0;
    }

    @Override
    public int getBorderBottom() {
        return 0;
    }

    /**
     * With descent, ascent and baseline all 0, the root adds no vertical offset of its own.
     */
    @Override
    public int getDescent(MetricsContext context) {
        return 0;
    }

    @Override
    public int getLetterSpacing(MetricsContext context) {
        return 0;
    }

    @Override
    public int getLineNumber(MetricsContext context) {
        return 0;
    }

    @Override
    public int getBaseline(MetricsContext context) {
        return 0;
    }

    @Override
    public int getBottomInset(MetricsContext context) {
        return 0;
    }

    @Override
    public int getAscent(MetricsContext context) {
        return 0;
    }

    @Override
    public int getLineCount() {
        return 0;
    }

    @Override
    public boolean isBold() {
        return false;
    }

    @Override
    public boolean isItalic() {
        return false;
    }

    @Override
    public boolean isUnderlined() {
        return false;
    }

    @Override
    public boolean isStrikethrough() {
        return false;
    }

    @Override
    public void setLeftBound(float leftBound) {
        this.leftBound = leftBound;
    }

    @Override
    public void setRightBound(float rightBound) {
        this.rightBound = rightBound;
    }

    @Override
    public void setWrapMode(byte wrapMode) {
        this.wrapMode = wrapMode;
    }
}
