/*
 * Caches layout metrics and text styling for a node in a layout tree, computing them lazily
 * through abstract hooks that subclasses implement. Each metric getter that takes a MetricsContext
 * compares it with the context of the last computeMetrics call. When they differ it reruns every
 * hook, so one pass fills all metric fields together. Getters without a context return those
 * fields as last computed, or 0 before any pass. Text and style flags form a second cache, filled
 * together by refreshCache while dirty is set. Bounds come from the union of the rectangles passed
 * to addRect, grown by extra and padding, and optionally overridden by leftBound and rightBound.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTextItem extends LayoutNode
{
    /**
     * Filled by computeMetrics and read back by getGapRight and getGapTop.
     */
    public int gapRight;
    public int gapTop;
    // Cached text
    public String text;
    // Set while the cached text and style flags need recomputing
    public boolean dirty;
    /**
     * Computed first in computeMetrics and passed to every other metric hook.
     */
    public int wrapWidth;
    public int lineNumber;
    public int lineCount;
    public int lineHeight;
    public int letterSpacing;
    public int baseline;
    public int ascent;
    public int descent;
    /**
     * Padding, extra and border sides are cached by computeMetrics. Their plain getters skip the
     * context check, so they reflect whichever context was computed last.
     */
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int extraLeft;
    public int extraRight;
    public int extraTop;
    public int extraBottom;
    public int borderLeft;
    public int borderRight;
    public int borderTop;
    public int borderBottom;
    // Sum of the top border, extra and padding
    public int topInset;
    // Sum of the bottom border, extra and padding
    public int bottomInset;
    /**
     * Returned by getAlignment without a context check; null until computeMetrics has run.
     */
    public ParagraphStyle.Alignment alignment;
    // Context the cached metrics were computed for
    public MetricsContext style;
    // Precalculated font size
    public float fontSize;
    // Rectangles whose union gives the bounds
    public List<RectF> rects;
    /**
     * Last result of computeBounds, kept in this field; callers of computeBounds receive a copy.
     */
    public RectF bounds;
    // Replaces the left edge of the bounds when non-zero
    public float leftBound;
    // Replaces the right edge of the bounds when non-zero
    public float rightBound;
    /**
     * Value 2 stops computeBounds from applying leftBound; other values leave it in effect.
     */
    public byte wrapMode;
    /**
     * Style flags are written by refreshCache, together with text and fontSize.
     */
    public boolean bold;
    public boolean italic;
    public boolean underlined;
    public boolean strikethrough;
    /**
     * Root of the tree: the parent itself when it is a RootNode, otherwise the parent item's
     * owner.
     */
    public final RootNode owner;

    /**
     * Attributes fall back to the parent's, then to NodeAttributes.DEFAULT. The parent must be a
     * RootNode or an AbstractTextItem, or the owner lookup throws ClassCastException. dirty starts
     * true, so the first style read runs refreshCache.
     */
    public AbstractTextItem(final LayoutNode parent, final NodeAttributes attributes) {
        super(parent, (attributes == null) ? ((parent != null) ? parent.attributes : NodeAttributes.DEFAULT) : attributes);
        this.dirty = true;
        this.rects = new ArrayList<RectF>();
        this.owner = ((parent instanceof RootNode) ? ((RootNode)parent) : ((AbstractTextItem)parent).owner);
    }

    @Override
    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return this.paddingRight;
    }

    public int getPaddingTop() {
        return this.paddingTop;
    }

    public int getPaddingBottom() {
        return this.paddingBottom;
    }

    @Override
    public int getExtraLeft() {
        return this.extraLeft;
    }

    @Override
    public int getExtraRight() {
        return this.extraRight;
    }

    /**
     * The context must be non-null, since equals is called on it. A context equal to style reuses
     * the cached value; any other context recomputes every metric, not just this one.
     */
    @Override
    public int getGapTop(final MetricsContext context) {
        if (!context.equals(this.style)) {
            this.computeMetrics(context);
        }
        return this.gapTop;
    }

    public int getExtraTop() {
        return this.extraTop;
    }

    public int getExtraBottom() {
        return this.extraBottom;
    }

    @Override
    public int getBorderLeft() {
        return this.borderLeft;
    }

    @Override
    public int getBorderRight() {
        return this.borderRight;
    }

    @Override
    public int getBorderTop() {
        return this.borderTop;
    }

    @Override
    public int getBorderBottom() {
        return this.borderBottom;
    }

    @Override
    public int getGapRight(final MetricsContext context) {
        if (!context.equals(this.style)) {
            this.computeMetrics(context);
        }
        return this.gapRight;
    }

    @Override
    public final int getDescent(final MetricsContext context) {
        if (!context.equals(this.style)) {
            this.computeMetrics(context);
        }
        return this.descent;
    }

    @Override
    public final int getLetterSpacing(final MetricsContext context) {
        if (!context.equals(this.style)) {
            this.computeMetrics(context);
        }
        return this.letterSpacing;
    }

    /**
     * Descent hook, called by computeMetrics after computeGapRight.
     */
    public abstract int computeDescent(final MetricsContext context, final int wrapWidth);

    @Override
    public final int getLineNumber(final MetricsContext context) {
        if (!context.equals(this.style)) {
            this.computeMetrics(context);
        }
        return this.lineNumber;
    }

    @Override
    public final int getWrapWidth(final MetricsContext context) {
        if (!context.equals(this.style)) {
            this.computeMetrics(context);
        }
        return this.wrapWidth;
    }

    @Override
    public final int getBaseline(final MetricsContext context) {
        if (!context.equals(this.style)) {
            this.computeMetrics(context);
        }
        return this.baseline;
    }

    @Override
    public final int getBottomInset(final MetricsContext context) {
        if (!context.equals(this.style)) {
            this.computeMetrics(context);
        }
        return this.bottomInset;
    }

    public final int getTopInset(final MetricsContext context) {
        if (!context.equals(this.style)) {
            this.computeMetrics(context);
        }
        return this.topInset;
    }

    @Override
    public final int getLineHeight(final MetricsContext context) {
        if (!context.equals(this.style)) {
            this.computeMetrics(context);
        }
        return this.lineHeight;
    }

    @Override
    public final int getAscent(final MetricsContext context) {
        if (!context.equals(this.style)) {
            this.computeMetrics(context);
        }
        return this.ascent;
    }

    // Grows the rectangle by the extra and padding sizes on every side
    public final RectF padRect(final RectF rect) {
        // Borders are not added. Example: rect (10, 20, 50, 40) with extraLeft 2, paddingLeft 3
        // and all other sides 0 gives left 5 and leaves the rest unchanged. Sizes come through the
        // getters, so a subclass override of them takes effect here.
        final int left = this.getExtraLeft() + this.getPaddingLeft();
        final int right = this.getExtraRight() + this.getPaddingRight();
        final int top = this.getExtraTop() + this.getPaddingTop();
        final int bottom = this.getExtraBottom() + this.getPaddingBottom();
        final RectF padded = new RectF();
        padded.left = rect.left - left;
        padded.right = rect.right + right;
        padded.top = rect.top - top;
        padded.bottom = rect.bottom + bottom;
        return padded;
    }

    /**
     * Null and zero-width rectangles (left equal to right) are skipped. Others are copied, so the
     * caller may reuse its RectF.
     */
    public void addRect(final RectF rectF) {
        if (rectF != null && rectF.left != rectF.right) {
            this.rects.add(new RectF(rectF));
        }
    }

    /**
     * The union is stored in bounds first, and then the edge overrides apply: leftBound only when
     * non-zero and wrapMode is not 2, rightBound whenever non-zero. A bound of exactly 0 cannot
     * act as an override. Returns null when no rectangle was added, else a copy of bounds.
     * Example: union left 5, leftBound 12 and wrapMode 0 give left 12.
     */
    public RectF computeBounds() {
        if ((this.bounds = this.unionRects(this.rects)) != null && this.getLeftBound() != 0.0f && this.wrapMode != 2) {
            this.bounds.left = this.leftBound;
        }
        if (this.bounds != null && this.getRightBound() != 0.0f) {
            this.bounds.right = this.rightBound;
        }
        if (this.bounds != null) {
            return new RectF(this.bounds);
        }
        return null;
    }

    /**
     * Starts from the first stored rectangle and widens it with min and max over all stored
     * rectangles, then pads the result with padRect. Returns null when none were added. Example:
     * (0, 0, 10, 5) and (8, 5, 20, 10) give (0, 0, 20, 10) before padding.
     */
    public final RectF unionRects(final List<RectF> list) {
        final int size = this.rects.size();
        float left = 0.0f;
        RectF union;
        float top;
        float right;
        float bottom;
        if (size > 0) {
            union = new RectF();
            final RectF first = this.rects.get(0);
            left = first.left;
            top = first.top;
            right = first.right;
            bottom = first.bottom;
        }
        else {
            union = null;
            bottom = 0.0f;
            top = 0.0f;
            right = 0.0f;
        }
        for (final RectF rect : this.rects) {
            final float left1 = rect.left;
            final float top1 = rect.top;
            final float right1 = rect.right;
            final float bottom1 = rect.bottom;
            left = Math.min(left, left1);
            top = Math.min(top, top1);
            right = Math.max(right, right1);
            bottom = Math.max(bottom, bottom1);
        }
        if (union != null) {
            union.left = left;
            union.top = top;
            union.right = right;
            union.bottom = bottom;
            union = this.padRect(union);
        }
        return union;
    }

    public float getLeftBound() {
        return this.leftBound;
    }

    public float getRightBound() {
        return this.rightBound;
    }

    /**
     * No context check: returns the count from the last computeMetrics call.
     */
    @Override
    public int getLineCount() {
        return this.lineCount;
    }

    /**
     * Reads through the style cache, refreshing all style values first while dirty is set.
     */
    @Override
    public final float getFontSize() {
        if (this.dirty) {
            this.refreshCache();
        }
        return this.fontSize;
    }

    // Caches the values to avoid computing them again
    public void computeMetrics(final MetricsContext style) {
        // style is assigned before the hooks run. A hook that calls a context getter with the same
        // context therefore reads the current field instead of recursing into computeMetrics.
        this.style = style;
        // wrapWidth is computed first because every later hook receives it.
        this.lineNumber = this.computeLineNumber(style, this.wrapWidth = this.computeWrapWidth(style));
        this.ascent = this.computeAscent(style, this.wrapWidth);
        this.letterSpacing = this.computeLetterSpacing(style, this.wrapWidth);
        this.baseline = this.computeBaseline(style, this.wrapWidth);
        this.lineHeight = this.computeLineHeight(style, this.wrapWidth);
        this.gapTop = this.computeGapTop(style, this.wrapWidth);
        this.gapRight = this.computeGapRight(style, this.wrapWidth);
        this.descent = this.computeDescent(style, this.wrapWidth);
        this.extraLeft = this.computeExtraLeft(style, this.wrapWidth);
        this.extraRight = this.computeExtraRight(style, this.wrapWidth);
        this.extraTop = this.computeExtraTop(style, this.wrapWidth);
        this.extraBottom = this.computeExtraBottom(style, this.wrapWidth);
        this.borderLeft = this.computeBorderLeft(style, this.wrapWidth);
        this.borderRight = this.computeBorderRight(style, this.wrapWidth);
        this.borderTop = this.computeBorderTop(style, this.wrapWidth);
        this.borderBottom = this.computeBorderBottom(style, this.wrapWidth);
        this.paddingLeft = this.computePaddingLeft(style, this.wrapWidth);
        this.paddingRight = this.computePaddingRight(style, this.wrapWidth);
        this.paddingTop = this.computePaddingTop(style, this.wrapWidth);
        this.paddingBottom = this.computePaddingBottom(style, this.wrapWidth);
        this.lineCount = this.computeLineCount(style, this.wrapWidth);
        this.alignment = this.computeAlignment(style, this.wrapWidth);
        // Insets come last, since they sum the border, extra and padding values just computed.
        this.bottomInset = this.borderBottom + this.extraBottom + this.paddingBottom;
        this.topInset = this.borderTop + this.extraTop + this.paddingTop;
    }

    public final void refreshCache() {
        // All six values are refreshed in one pass and dirty is cleared, so every later style
        // getter is served from the cache.
        this.text = this.computeText();
        this.italic = this.computeItalic();
        this.bold = this.computeBold();
        this.underlined = this.computeUnderlined();
        this.strikethrough = this.computeStrikethrough();
        this.fontSize = this.computeFontSize();
        this.dirty = false;
    }

    // Does nothing by default
    public void drawBackground(final Canvas canvas, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final float n7) {
    }

    /**
     * Padding, border and extra hooks return 0 here, so a subclass overrides only the sides it
     * uses.
     */
    public int computePaddingBottom(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    public int computePaddingLeft(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    public int computePaddingRight(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    public int computePaddingTop(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    public int computeBorderBottom(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    public int computeBorderLeft(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    public int computeBorderRight(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    public int computeBorderTop(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    public int computeExtraBottom(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    public int computeExtraLeft(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    public int computeExtraRight(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    public int computeExtraTop(final MetricsContext context, final int wrapWidth) {
        return 0;
    }

    /**
     * Like getFontSize, refreshes the whole style cache while dirty is set.
     */
    @Override
    public final boolean isBold() {
        if (this.dirty) {
            this.refreshCache();
        }
        return this.bold;
    }

    @Override
    public final boolean isItalic() {
        if (this.dirty) {
            this.refreshCache();
        }
        return this.italic;
    }

    @Override
    public final boolean isUnderlined() {
        if (this.dirty) {
            this.refreshCache();
        }
        return this.underlined;
    }

    @Override
    public final boolean isStrikethrough() {
        if (this.dirty) {
            this.refreshCache();
        }
        return this.strikethrough;
    }

    @Override
    public final String getText() {
        if (this.dirty) {
            this.refreshCache();
        }
        return this.text;
    }

    @Override
    public ParagraphStyle.Alignment getAlignment() {
        return this.alignment;
    }

    /**
     * Takes effect at the next computeBounds call; 0 disables the override.
     */
    @Override
    public void setLeftBound(final float leftBound) {
        this.leftBound = leftBound;
    }

    @Override
    public void setRightBound(final float rightBound) {
        this.rightBound = rightBound;
    }

    /**
     * Read by computeBounds, where value 2 suppresses leftBound.
     */
    @Override
    public void setWrapMode(final byte wrapMode) {
        this.wrapMode = wrapMode;
    }

    /**
     * The only metric hook without a wrap width; computeMetrics calls it first.
     */
    public abstract int computeWrapWidth(final MetricsContext context);

    public abstract int computeGapTop(final MetricsContext context, final int wrapWidth);

    public abstract int computeAscent(final MetricsContext context, final int wrapWidth);

    public abstract int computeGapRight(final MetricsContext context, final int wrapWidth);

    public abstract int computeLetterSpacing(final MetricsContext context, final int wrapWidth);

    public abstract int computeLineHeight(final MetricsContext context, final int wrapWidth);

    public abstract int computeLineNumber(final MetricsContext context, final int wrapWidth);

    /**
     * Style hooks take no context. refreshCache calls them, and their results are cached
     * separately from the metrics.
     */
    public abstract float computeFontSize();

    public abstract boolean computeUnderlined();

    public abstract boolean computeStrikethrough();

    public abstract boolean computeBold();

    public abstract boolean computeItalic();

    public abstract int computeLineCount(final MetricsContext context, final int wrapWidth);

    public abstract ParagraphStyle.Alignment computeAlignment(final MetricsContext context, final int wrapWidth);

    public abstract String computeText();

    public abstract int computeBaseline(final MetricsContext context, final int wrapWidth);
}
