package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import format.epub.paint.ZLPaintContext;

/**
 * What ParagraphLayouter and LineBreaker measure with: the paint context, the style in force at
 * the element being laid out (a chain from the book's base style; style elements, links and
 * controls open a style, LINE_BREAK and closing controls end it) with the paint's font set to it,
 * and the sizes of the elements of a paragraph in that style.
 */
public class LayoutContext {
    public final ZLPaintContext paintContext;
    public MetricsContext metrics;
    public LayoutNode currentElement;

    public LayoutContext(ZLPaintContext paintContext) {
        this.paintContext = paintContext;
        resetState();
    }

    public ZLPaintContext getPaintContext() {
        return paintContext;
    }

    /** The screen's dpi, the page's size and the reader's font size in pixels. */
    public MetricsContext getContext() {
        if (metrics == null || metrics.fullWidth != paintContext.getFullWidth() || metrics.fullHeight != paintContext.getFullHeight()) {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            int fontSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, StyleManager.getInstance().getBaseStyle().getFontSize(), dm);
            metrics = new MetricsContext(dm.densityDpi, paintContext.getFullWidth(), paintContext.getFullHeight(), fontSize);
        }
        return metrics;
    }

    public LayoutNode getCurrentElement() {
        return currentElement;
    }

    public void setCurrentElement(LayoutNode element) {
        currentElement = element;
        finishSegment();
    }

    /** Back to the book's base style. */
    public void resetState() {
        setCurrentElement(StyleManager.getInstance().getBaseStyle());
    }

    /** Applies the controls of paragraph from element from up to to, so the style is the one in force at to. */
    public void setParagraph(WeakListener paragraph, int from, int to) {
        for (int i = from; i < to; i++) {
            StatusFlag symbol = paragraph.getElement(i);
            if (isControl(symbol)) {
                processControl(symbol);
            }
        }
    }

    /** Sets the paint's font to the current style. */
    public void finishSegment() {
        LayoutNode style = currentElement;
        paintContext.setFont(style.getText(), style.getWrapWidth(getContext()), style.isBold(), style.isItalic(), style.isUnderlined(), style.isStrikethrough(), null);
    }

    public boolean isControl(StatusFlag symbol) {
        return symbol == StatusFlag.LINE_BREAK || symbol instanceof CachedByteValue || symbol instanceof TextLayoutContext || symbol instanceof SizeElement;
    }

    public void processControl(StatusFlag symbol) {
        LayoutNode element = currentElement;
        if (symbol instanceof TextLayoutContext) {
            ParsedNode style = ((TextLayoutContext) symbol).textLayout;
            if (style instanceof ZeroSizedPacket) {
                element = new StyledElement(element, style);
                ((AbstractTextItem) element).computeMetrics(getContext());
            }
        } else if (symbol instanceof CachedByteValue) {
            CachedByteValue marker = (CachedByteValue) symbol;
            if (marker.signed) {
                NodeAttributes link = marker instanceof LinkElement ? new NodeAttributes(((LinkElement) marker).linkType, ((LinkElement) marker).target) : null;
                element = new ControlElement(element, StyleManager.getInstance().getEntry(marker.value), link);
                ((AbstractTextItem) element).computeMetrics(getContext());
            } else if (element.nextElement != null) {
                element = element.nextElement;
            }
        } else if (symbol == StatusFlag.LINE_BREAK && element.nextElement != null) {
            element = element.nextElement;
        }
        if (element != currentElement) {
            setCurrentElement(element);
        }
    }

    /** The width of a word from its char charIndex on, or of an image; other elements take none. */
    public float getElementWidth(StatusFlag symbol, int charIndex) {
        if (symbol instanceof ImageMark) {
            ImageMark word = (ImageMark) symbol;
            return paintContext.getStringWidth(word.data, word.offset + charIndex, word.length - charIndex);
        }
        if (symbol instanceof ImageElement) {
            return paintContext.getImageWidth((ImageElement) symbol, getContext(), ZLPaintContext.ScalingType.SCALEWIDTH, currentElement);
        }
        return 0.0F;
    }

    /** The width of length chars of a word from start, with a hyphen after them if asked. */
    public float measureText(ImageMark word, int start, int length, boolean hyphen) {
        float width = paintContext.getStringWidth(word.data, word.offset + start, length);
        if (hyphen) {
            width += paintContext.getStringWidth(new char[]{'-'}, 0, 1);
        }
        return width;
    }

    public float getDefaultLineHeight() {
        return paintContext.getStringHeight();
    }

    public float getLineHeight(StatusFlag symbol) {
        if (symbol instanceof ImageMark) {
            return paintContext.getStringHeight();
        }
        if (symbol instanceof ImageElement) {
            return paintContext.getImageHeight((ImageElement) symbol, getContext(), ZLPaintContext.ScalingType.SCALEWIDTH);
        }
        return 0.0F;
    }

    public float getDescent(StatusFlag symbol) {
        return symbol instanceof ImageMark ? paintContext.getDescent() : 0.0F;
    }

    /** The part of a word below the baseline (the line's bottom space). */
    public float getRightSpacing(StatusFlag symbol) {
        return getDescent(symbol);
    }

    /** The part of a word above the baseline (negative, as the paint gives it). */
    public float getLeftSpacing(StatusFlag symbol) {
        return symbol instanceof ImageMark ? paintContext.getAscent() : 0.0F;
    }
}
