package format.epub.paint;

import android.graphics.Canvas;

import unnamed.ImageElement;
import unnamed.LayoutNode;
import unnamed.MetricsContext;
import unnamed.Color2;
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

    public abstract void setFillColor(Color2 color, int alpha);

    public abstract void setFont(String family, int fontSize, boolean bold, boolean italic, boolean underline, boolean lineThrough, ResultFactory.Shadow shadow);

    public abstract void setTextColor(Color2 color);

    public abstract void clear(Color2 color, Canvas canvas);

    public abstract void clearTypefaceCache();

    /** The base font family changed: typefaces found for the old one are dropped. */
    public void onFontFamilyChanged() {
        clearTypefaceCache();
    }

    /** The styles changed (TextMetrics.version): a family may now resolve to other font files. */
    public void onStyleVersionChanged() {
        clearTypefaceCache();
    }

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
