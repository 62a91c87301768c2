/*
 * Compresses one image file per call into a new file under a cache directory. The nested builder
 * collects the settings (quality, size limit, sample size, maximum width and height, output
 * directory, exclusions, listener), and the compressor copies them once at construction. compress
 * picks an output file, lets ImageFormatUtil decide whether the path is supported and whether
 * compression is needed, and then hands the work to CompressTask, passing this compressor along.
 * handleMessage maps message codes to the listener's start, success, error and complete callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 压缩图片
 */
public class ImageCompressor implements Handler.Callback {
    public int sizeLimit;

    public int sampleSize;

    public int maxWidth;

    public int maxHeight;

    /**
     * 图片保存地址
     */
    public String outputDir;

    public int quality;

    public CompressListener listener;

    public List<String>  exclusions;

    /**
     * Entry point: configure the returned builder, then call build or compressFile.
     */
    public static ImageCompressorBuilder builder(Context context) {
        return new ImageCompressorBuilder(context);
    }

    public static CompressResult compressWith(ImageCompressor compressor, String path, Context context) throws Exception {
        return compressor.compress(path, context);
    }

    /**
     * The output file is named before the format check, so even an unsupported path, which yields
     * null, fixes outputDir.
     */
    public final CompressResult compress(String path, Context context) throws Exception {
        String suffix = ImageFormatUtil.getSuffix(path);
        File imageFile = this.createOutputFile(context, suffix);
        CompressTask compressTask = new CompressTask(path, imageFile);

        if (ImageFormatUtil.isSupported(path)) {
            // needCompress is asked with the configured quality; when it says no, keepOriginal
            // runs instead of compress.
            return ImageFormatUtil.needCompress(this.quality, path) ? compressTask.compress(this) : compressTask.keepOriginal(this);
        } else {
            return null;
        }
    }

    /**
     * Copies the builder's settings once; the exclusions list is the builder's own list, not a
     * copy.
     */
    public ImageCompressor(ImageCompressorBuilder builder) {
        this.exclusions = ImageCompressorBuilder.getExclusions(builder);
        this.outputDir = ImageCompressorBuilder.getOutputDir(builder);
        this.listener = ImageCompressorBuilder.getListener(builder);
        this.quality = ImageCompressorBuilder.getQuality(builder);
        this.sizeLimit = ImageCompressorBuilder.getSizeLimit(builder);
        this.sampleSize = ImageCompressorBuilder.getSampleSize(builder);
        this.maxWidth = ImageCompressorBuilder.getMaxWidth(builder);
        this.maxHeight = ImageCompressorBuilder.getMaxHeight(builder);
        new Handler(Looper.getMainLooper(), this);
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public final File getImageDir(Context context) {
        return this.getOrCreateDir(context, "QQReader/img");
    }

    /**
     * Returns the given subfolder of the external cache dir, creating it when needed. Returns null
     * when there is no external cache dir or when the path exists as something other than a
     * directory.
     */
    public final File getOrCreateDir(Context context, String path) {
        File result = context.getExternalCacheDir();
        if (result != null) {
            result = new File(result, path);
            // mkdirs also returns false when the directory already exists, so the existence check
            // is what lets repeated calls succeed.
            if (!result.mkdirs()) {
                if (result.exists() && result.isDirectory()) {
                    return result;
                } else {
                    return null;
                }
            } else {
                return result;
            }
        } else {
            Log.isLoggable("ImageZipper", 6);

            return null;
        }
    }

    /**
     * The name is outputDir, a slash, the current milliseconds, a random number from 0 to 999 and
     * the suffix, or .jpg when the suffix is empty. Example: outputDir /c, time 1234, random 56
     * and suffix .png give /c/123456.png. Only a File object is made; nothing is written to disk.
     */
    public final File createOutputFile(Context context, String suffix) {
        if (TextUtils.isEmpty(this.outputDir)) {

            // An empty outputDir is filled once, with the image folder or, if that is unavailable,
            // the app's internal cache dir, and later calls reuse it.
            File imageDir = getImageDir(context);
            this.outputDir = (imageDir != null ? imageDir : context.getCacheDir()).getAbsolutePath();
        }

        String outputPath = outputDir + "/" + System.currentTimeMillis() +
                ((int) (Math.random() * 1000)) + (TextUtils.isEmpty(suffix) ? ".jpg" : suffix);

        return new File(outputPath);
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getSizeLimit() {
        return sizeLimit;
    }

    /**
     * Codes: 1 is start, 0 is success with the output File in obj, 2 is error with the Throwable
     * in obj, 3 is complete; other codes are ignored. Returns false in every case, including when
     * no listener is set.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (listener == null) {
            return false;
        }
        switch (message.what) {
            case 1:
                listener.onStart();
                break;
            case 2:
                listener.onError((Throwable) message.obj);
                break;
            case 0:
                listener.onSuccess((File) message.obj);
                break;
            case 3:
                listener.onComplete();
                break;
        }

        return false;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    /**
     * Collects settings for ImageCompressor; its setters return the builder so calls can be
     * chained.
     */
    public static class ImageCompressorBuilder {

        public Context context;

        public List<String> exclusions;
        public String outputDir;
        public int quality;

        public int sizeLimit;
        public int sampleSize;
        public CompressListener listener;
        public int maxWidth;
        public int maxHeight;

        /**
         * Defaults are quality 100, size limit 2000, sample size 1 and an empty exclusions list;
         * output dir and listener stay null, and maximum width and height stay 0.
         */
        public ImageCompressorBuilder(Context context) {
            this.quality = 100;
            this.sizeLimit = 2000;
            this.sampleSize = 1;
            this.context = context;
            this.exclusions = new ArrayList<>();
        }

        public static List getExclusions(ImageCompressorBuilder builder) {
            return builder.exclusions;
        }

        public static String getOutputDir(ImageCompressorBuilder builder) {
            return builder.outputDir;
        }

        public static CompressListener getListener(ImageCompressorBuilder builder) {
            return builder.listener;
        }

        public static int getQuality(ImageCompressorBuilder builder) {
            return builder.quality;
        }

        public static int getSizeLimit(ImageCompressorBuilder builder) {
            return builder.sizeLimit;
        }

        public static int getSampleSize(ImageCompressorBuilder builder) {
            return builder.sampleSize;
        }

        public static int getMaxWidth(ImageCompressorBuilder builder) {
            return builder.maxWidth;
        }

        public static int getMaxHeight(ImageCompressorBuilder builder) {
            return builder.maxHeight;
        }

        public final ImageCompressor build() {
            return new ImageCompressor(this);
        }

        /**
         * Builds a new compressor on each call and compresses one path with the builder's context;
         * unsupported formats give null.
         */
        public CompressResult compressFile(String path) throws Exception {
            return ImageCompressor.compressWith(this.build(), path, this.context);
        }

        public ImageCompressorBuilder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public ImageCompressorBuilder setSampleSize(int sampleSize) {
            this.sampleSize = sampleSize;
            return this;
        }


        public ImageCompressorBuilder setSizeLimit(int sizeLimit) {
            this.sizeLimit = sizeLimit;
            return this;
        }

        public ImageCompressorBuilder setOutputDir(String outputDir) {
            this.outputDir = outputDir;
            return this;
        }
    }
}
