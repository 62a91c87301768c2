package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** An image read from a file (mime "image/auto": the decoder finds the format). */
public class ImageResource extends AbstractInputSource {
    public final BookFile file;

    public ImageResource(String mimeType, BookFile file) {
        super(mimeType);
        this.file = file;
    }

    @Override
    public InputStream openInputStream() {
        try {
            return file.openInputStream();
        } catch (IOException e) {
            return null;
        }
    }
}
