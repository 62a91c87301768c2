package unnamed;

import android.graphics.Bitmap;

/** The decoded data of an image of the text model. */
public class ImageData {
    public final Bitmap bitmap;

    public ImageData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
