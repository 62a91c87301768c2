/*
 * Writes one source picture to the target file for ImageCompressor, either re-encoded by compress
 * or copied as is by keepOriginal. Both return the source path, the target and its pixel size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * One picture for ImageCompressor: read at the compressor's sample size (halved again while it is
 * wider or higher than its bounds), written as JPEG at its quality, lowered until the file is
 * within its size limit (KB); or copied as it is.
 */
public class CompressTask {
    public final String sourcePath;
    public final File target;

    public CompressTask(String sourcePath, File target) {
        this.sourcePath = sourcePath;
        this.target = target;
    }

    public CompressResult compress(ImageCompressor compressor) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass reads only outWidth and outHeight, without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, options);
        // Starts at the compressor's sample size, at least 1, and doubles while a bound is
        // exceeded. For example, 4000x3000 with maxWidth 1000 goes from sample 1 to 2 to 4, where
        // 4000/4 = 1000 is no longer over the bound.
        int sample = Math.max(1, compressor.getSampleSize());
        while ((compressor.getMaxWidth() > 0 && options.outWidth / sample > compressor.getMaxWidth())
                || (compressor.getMaxHeight() > 0 && options.outHeight / sample > compressor.getMaxHeight())) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);
        // decodeFile returns null when the file cannot be decoded as a picture.
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture: " + sourcePath);
        }
        int quality = compressor.quality > 0 ? compressor.quality : 100;
        // Each pass rewrites the whole target, 10 quality points lower. Starting at 100, the
        // writes go 100, 90 … 20 and stop there, since 10 > 10 fails; the file can still be over
        // the limit after the last pass.
        do {
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } finally {
                out.close();
            }
            quality -= 10;
        } while (compressor.getSizeLimit() > 0 && target.length() > compressor.getSizeLimit() * 1024L && quality > 10);
        // Sizes come from the sampled bitmap, so they are read before recycle frees it.
        CompressResult result = new CompressResult(sourcePath, target, bitmap.getWidth(), bitmap.getHeight());
        bitmap.recycle();
        return result;
    }

    public CompressResult keepOriginal(ImageCompressor compressor) throws Exception {
        if (!FileUtils2.copyFile(sourcePath, target.getAbsolutePath())) {
            throw new IllegalStateException("cannot copy " + sourcePath);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Sizes come from the source's bounds only; no pixels are decoded.
        BitmapFactory.decodeFile(sourcePath, options);
        return new CompressResult(sourcePath, target, options.outWidth, options.outHeight);
    }
}
