package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes the images of a book's pages and frees the memory they held.
 */
public abstract class BitmapDecoder {
    public abstract Bitmap decode(InputStream inputStream, BitmapFactory.Options options);

    public abstract void clearMemory();
}
