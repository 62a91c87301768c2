package unnamed;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/** The display options the reader uses for book covers and (round) author icons. */
public class ImageOptions {
    public static ImageOptions instance;

    public ImageDisplayOptions coverOptions;
    public ImageDisplayOptions authorIconOptions;

    public static synchronized ImageOptions getInstance() {
        if (instance == null) {
            instance = new ImageOptions();
        }
        return instance;
    }

    public synchronized ImageDisplayOptions getCoverOptions() {
        if (coverOptions == null) {
            coverOptions = new ImageDisplayOptions.DisplayOptionsBuilder()
                    .setCacheMode(ImageDisplayOptions.DEFAULT_CACHE_MODE).build();
        }
        return coverOptions;
    }

    /** The options for a plain image: the default cache mode, as for covers. */
    public ImageDisplayOptions getDefaultOptions() {
        return getCoverOptions();
    }

    /** A builder of the plain image options (the default cache mode), for a caller to add to. */
    public static ImageDisplayOptions.DisplayOptionsBuilder getDefault() {
        return new ImageDisplayOptions.DisplayOptionsBuilder().setCacheMode(ImageDisplayOptions.DEFAULT_CACHE_MODE);
    }

    /** The options for a grade (dan) mark next to a book: the plain image options. */
    public ImageDisplayOptions getDanIconOptions() {
        return getDefaultOptions();
    }

    public synchronized ImageDisplayOptions getAuthorIconOptions() {
        if (authorIconOptions == null) {
            authorIconOptions = new ImageDisplayOptions.DisplayOptionsBuilder()
                    .setCacheMode(ImageDisplayOptions.DEFAULT_CACHE_MODE).setTransformation(new CircleCrop()).build();
        }
        return authorIconOptions;
    }
}
