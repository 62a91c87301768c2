package unnamed;

/** An image of the book's manifest, as the image map holds it: its id and its file. */
public class ImageRequest extends ImageResource {
    public final String id;

    public ImageRequest(String id, String mimeType, BookFile file) {
        super(mimeType, file);
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
