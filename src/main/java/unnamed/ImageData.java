package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import format.epub.paint.ZLPaintContext;

/** The decoded data of an image of the text model. */
public class ImageData {
    public final Bitmap bitmap;

    public ImageData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The size the image takes in a box of maxWidth by maxHeight with the scaling; null without a bitmap. */
    public int[] computeSize(int maxWidth, int maxHeight, ZLPaintContext.ScalingType scaling) {
        if (bitmap == null) {
            return null;
        }
        Rect rect = ScaleUtils.computeBitmapRect(bitmap, maxWidth, maxHeight, 0, 0, scaling);
        return new int[]{rect.width(), rect.height()};
    }

    /** The bitmap at width by height (the size computeSize gave). */
    public Bitmap getBitmap(int width, int height, ZLPaintContext.ScalingType scaling) {
        if (bitmap == null || width <= 0 || height <= 0 || width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
