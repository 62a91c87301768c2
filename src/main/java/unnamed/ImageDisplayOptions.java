/*
 * Holds how one image load is shown and converts it into Glide RequestOptions. The builder fills a
 * single options object field by field, and toRequestOptions reads those fields in a fixed order.
 * The defaults are memory and disk caching, no placeholder, no error image and no transformation.
 * build returns the builder's own instance, so setters called on the builder afterwards still
 * change the options already handed out.
 */
package unnamed;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.Bitmap;

/**
 * How the reader's image loader shows an image: the cache mode, the picture shown while loading
 * or on failure, and a transformation (a circle crop). Built by DisplayOptionsBuilder; ImageLoader3
 * applies it as Glide request options.
 */
public class ImageDisplayOptions {
    /** Memory and disk cache. */
    public static final int DEFAULT_CACHE_MODE = 0;
    /** No cache. */
    public static final int NO_CACHE_MODE = 1;

    public int cacheMode = DEFAULT_CACHE_MODE;
    public int defaultImage;
    public int errorImage;
    public Transformation<Bitmap> transformation;

    public RequestOptions toRequestOptions() {
        RequestOptions options = new RequestOptions();
        // Only NO_CACHE_MODE changes caching; any other value, unknown ones included, keeps
        // Glide's default caches.
        if (cacheMode == NO_CACHE_MODE) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (defaultImage != 0) {
            // The default image serves as both placeholder and error image, and a non-zero
            // errorImage then overrides the error. For example, defaultImage A with errorImage B
            // gives placeholder A and error B, while errorImage 0 gives error A.
            options = options.placeholder(defaultImage).error(defaultImage);
        }
        if (errorImage != 0) {
            options = options.error(errorImage);
        }
        // The transformation is applied last, and a null one leaves the bitmap untransformed.
        if (transformation != null) {
            options = options.transform(transformation);
        }
        return options;
    }

    public static class DisplayOptionsBuilder {
        public final ImageDisplayOptions options = new ImageDisplayOptions();

        public DisplayOptionsBuilder setCacheMode(int cacheMode) {
            options.cacheMode = cacheMode;
            return this;
        }

        public DisplayOptionsBuilder setDefaultImage(int resId) {
            options.defaultImage = resId;
            return this;
        }

        /**
         * This sets the same field as setDefaultImage, so whichever is called last wins.
         */
        public DisplayOptionsBuilder placeholder(int resId) {
            options.defaultImage = resId;
            return this;
        }

        public DisplayOptionsBuilder error(int resId) {
            options.errorImage = resId;
            return this;
        }

        /**
         * Alias of setTransformation.
         */
        public DisplayOptionsBuilder transform(Transformation<Bitmap> transformation) {
            return setTransformation(transformation);
        }

        public DisplayOptionsBuilder setTransformation(Transformation<Bitmap> transformation) {
            options.transformation = transformation;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy.
         */
        public ImageDisplayOptions build() {
            return options;
        }
    }
}
