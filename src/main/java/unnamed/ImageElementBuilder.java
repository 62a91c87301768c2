/*
 * Holds one image's data from the markup: the constructor fixes the image map, style map, url,
 * index and layout flags, while click type, ids, title presence, height, percent and the extra
 * parameter start at zero, null or false and are set later through public fields or setters.
 * createRequest turns the url into the book's image through the map.
 */
package unnamed;

import format.epub.common.image.ZLImageMap;

import java.util.Map;

/** Collects what the markup says of one image before it becomes an ImageElement of the text model. */
public class ImageElementBuilder {
    public final ZLImageMap imageMap;
    public final Map<String, String> styleMap;
    public final String url;
    public final short index;
    public final boolean centered;
    public final String title;
    public final boolean fullWidth;
    public final boolean isNew;
    public int clickType;
    public String oid;
    public String ebookUrl;
    /**
     * Kept apart from title: it stays false until set, even when title is non-null.
     */
    public boolean hasTitle;
    public int height;
    /**
     * A byte, so a value above 127 has to be cast in and wraps to a negative number.
     */
    public byte percent;
    public String uParam;

    public ImageElementBuilder(ZLImageMap imageMap, Map<String, String> styleMap, String url, short index, boolean centered,
                               String title, boolean fullWidth, boolean isNew) {
        this.imageMap = imageMap;
        this.styleMap = styleMap;
        this.url = url;
        this.index = index;
        this.centered = centered;
        this.title = title;
        this.fullWidth = fullWidth;
        this.isNew = isNew;
    }

    /** The book's image at url; null when the book has none there. */
    public ImageRequest createRequest() {
        // Without an image map the lookup is skipped.
        return imageMap != null ? imageMap.get(url) : null;
    }

    public boolean hasTitle() {
        return hasTitle;
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public byte getPercent() {
        return percent;
    }

    public void setPercent(byte percent) {
        this.percent = percent;
    }

    public String getUParam() {
        return uParam;
    }

    public void setUParam(String uParam) {
        this.uParam = uParam;
    }
}
