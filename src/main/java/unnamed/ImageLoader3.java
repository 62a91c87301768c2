package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The reader's image loader: Glide requests into views and targets, with the reader's display
 * options, and a file cache of images the reader makes itself (an EPUB's cover), kept under
 * the app's cache directory by key.
 */
public class ImageLoader3 {
    public final Context context;

    public ImageLoader3(Context context) {
        this.context = context;
    }

    public static ImageLoader3 with(Context context) {
        return new ImageLoader3(context);
    }

    public static ImageLoader3 getInstance(Context context) {
        return with(context);
    }

    /** Starts loading url into Glide's caches. */
    public static void preload(String url) {
        Glide.with(ReaderApplication.getContext()).load(url).preload();
    }

    public void display(String url, ImageView view) {
        Glide.with(context).load(url).into(view);
    }

    public void load(String url, ImageView view) {
        display(url, view);
    }

    public void load(String url, ImageView view, ImageDisplayOptions options) {
        Glide.with(context).load(url).apply(options.toRequestOptions()).into(view);
    }

    public void loadImage(String url, ImageView view) {
        display(url, view);
    }

    public void displayImage(String url, ImageView view, ImageDisplayOptions options) {
        load(url, view, options);
    }

    public void load(String url, Target<Drawable> target, ImageDisplayOptions options) {
        Glide.with(context).load(url).apply(options.toRequestOptions()).into(target);
    }

    public void loadImage(String url, ImageView view, ImageDisplayOptions options) {
        loadImage(url, view, options, null);
    }

    public void loadImage(String url, ImageView view, ImageDisplayOptions options, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).apply(options.toRequestOptions()).listener(listener).into(view);
    }

    /** Loads url into target (e.g. a notification's cover). */
    public void loadImage(String url, Target target) {
        Glide.with(context).load(url).into(target);
    }

    /** The cache file of key (a path or url). */
    public File getCacheFile(String key) {
        File dir = new File(context.getCacheDir(), "reader_images");
        return new File(dir, Integer.toHexString(key.hashCode()));
    }

    /** Saves the image data under key. */
    public void saveStream(String key, InputStream in) throws IOException {
        File file = getCacheFile(key);
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
    }
}
