package unnamed;

import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;

/**
 * A pay page component laid out in a box: its size, the width it may take, its padding, and the
 * text style the page gives it (colour, size, typeface, the colour filter of its icons).
 */
public abstract class BaseTextElement extends ViewComponent {
    public float width;
    public int height;
    public int viewWidth;
    public int paddingLeft;
    public int paddingRight;

    public int pageWidth;
    public int pageHeight;
    public int textColor = 0xff333333;
    public int textSize;
    public Typeface typeface;
    public PorterDuffColorFilter colorFilter;

    /** The page the component is drawn on and its side margins. */
    public void setPageMetrics(int pageWidth, int pageHeight, int marginLeft, int marginRight) {
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.paddingLeft = marginLeft;
        this.paddingRight = marginRight;
        this.viewWidth = pageWidth - marginLeft - marginRight;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setColorFilter(PorterDuffColorFilter filter) {
        this.colorFilter = filter;
    }

    /** Components with click areas take touches. */
    public boolean isTouchable() {
        return this instanceof ClickableRegionView;
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }
}
