package unnamed;

import format.epub.paint.ZLPaintContext;

/** An image in a paragraph of the text model. */
public class ImageElement extends StatusFlag {
    public final String url;
    public final ImageData imageData;
    public final String id;
    public final short index;
    public final boolean centered;
    public final String title;
    public final boolean isNew;
    public int clickType;
    public String oid;
    public String ebookUrl;
    public boolean hasTitle;
    public int height;
    public byte percent;
    public String uParam;

    /** Set once the image's size is known; placed where the style says (mode 1 line start, 2 line end). */
    public boolean resolved;
    public int mode;
    /** The float the image takes (0 none, 1 left, 2 right). */
    public byte floatMode;
    /** Shown alone on a page of its own; fullPageDisabled keeps it in the text. */
    public boolean fullPage;
    public boolean fullPageDisabled;
    /** The width and height the markup gives (CSS lengths), null when not given. */
    public String widthAttr;
    public String heightAttr;
    /** The size last computed for the page (AndroidPaintContext) and the scaling it was computed with. */
    public ZLPaintContext.ScalingType cachedScalingType;
    public int cachedWidth;
    public int cachedHeight;

    public ImageElement(String url, ImageData imageData, String id, short index, boolean centered, String title, boolean isNew) {
        this.url = url;
        this.imageData = imageData;
        this.id = id;
        this.index = index;
        this.centered = centered;
        this.title = title;
        this.isNew = isNew;
    }

    /** A picture that opens something when tapped: a link to a book or a given id. */
    public boolean isEnabled() {
        return oid != null || ebookUrl != null;
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPercent(byte percent) {
        this.percent = percent;
    }

    public void setUParam(String uParam) {
        this.uParam = uParam;
    }

    public byte getFloatMode() {
        return floatMode;
    }

    /** Floats at the line start. */
    public boolean isStart() {
        return floatMode == 1;
    }

    /** Floats at the line end. */
    public boolean isEnd() {
        return floatMode == 2;
    }

    public boolean isFullPage() {
        return fullPage;
    }

    public void setFullPage(boolean fullPage) {
        this.fullPage = fullPage;
    }

    /** Drawn within a line of text (no float, not centred). */
    public boolean isInline() {
        return floatMode == 0 && !centered;
    }

    /** Drawn on a line of its own. */
    public boolean isBlock() {
        return centered;
    }

    /** Takes the full width of the page. */
    public boolean isFullWidth() {
        return percent >= 100;
    }

    /** Drawn with a frame around it: a picture that opens something when tapped. */
    public boolean hasBorder() {
        return isEnabled();
    }
}
