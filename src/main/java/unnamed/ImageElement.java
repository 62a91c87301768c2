package unnamed;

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
}
