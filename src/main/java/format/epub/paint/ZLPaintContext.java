package format.epub.paint;

import android.graphics.Canvas;

import unnamed.ImageElement;
import unnamed.LayoutNode;
import unnamed.MetricsContext;
import unnamed.ReaderColor;
import unnamed.ResultFactory;

/**
 * What the EPUB layout measures and draws with: the text area (width, height, margins) inside the
 * full page, the current font's metrics and string widths, images and plain fills. The Android
 * canvas form is AndroidPaintContext.
 */
public abstract class ZLPaintContext {

    /** How an image is fitted into the box it is given. */
    public enum ScalingType {
        IntegerCoefficient, FitMaximum, FILLSCREEN, FULLSCREEN, SCALEWIDTH, SCALEHEIGHT, SCALEWH
    }

    public abstract void setFillColor(ReaderColor color, int alpha);

    public abstract void setFont(String family, int fontSize, boolean bold, boolean italic, boolean underline, boolean lineThrough, ResultFactory.Shadow shadow);

    public abstract void setTextColor(ReaderColor color);

    public abstract void clear(ReaderColor color, Canvas canvas);

    public abstract void clearTypefaceCache();

    public abstract float getAscent();

    public abstract float getDescent();

    public abstract int getFullHeight();

    public abstract int getFullWidth();

    /** The text area's height. */
    public abstract int getHeight();

    /** The text area's width. */
    public abstract int getWidth();

    public abstract int getLeftMargin();

    public abstract int getTopMargin();

    public abstract float getSpaceWidth();

    public abstract float getTextHeight();

    public abstract float getStringHeight();

    public abstract float getStringWidth(char[] chars, int offset, int length);

    public abstract int getImageHeight(ImageElement image, MetricsContext metrics, ScalingType type);

    public abstract int getImageWidth(ImageElement image, MetricsContext metrics, ScalingType type, LayoutNode parent);

    public abstract void drawImage(float x, float y, ImageElement image, MetricsContext metrics, ScalingType scalingType, Canvas canvas);

    public abstract void drawString(float x, float y, char[] chars, int offset, int length, Canvas canvas);

    public abstract void fillRectangle(float x0, float y0, float x1, float y1, Canvas canvas);
}
