/*
 * Puts off an image load until its view has a real size. The constructor registers the listener at
 * once. Each pre-draw waits until width and height are both positive, then unregisters and loads
 * the request at exactly that size. A weak reference keeps the listener from holding the view.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class ImageLoadPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public ImageDisplayOptions2 options;
    public final ImageLoadRequest request;
    public final WeakReference<ImageView> imageView;

    public ImageLoadPreDrawListener(ImageLoadRequest request, ImageView imageView, ImageDisplayOptions2 options) {
        this.request = request;
        this.imageView = new WeakReference<>(imageView);
        this.options = options;
        imageView.getViewTreeObserver().addOnPreDrawListener(this);
    }

    /**
     * The options are dropped even when the view is already gone, so no later load can use them.
     */
    public void release() {
        this.options = null;
        ImageView imageView1 = imageView.get();
        if (imageView1 == null) {
            return;
        }

        ViewTreeObserver viewTreeObserver = imageView1.getViewTreeObserver();
        if (!viewTreeObserver.isAlive()) {
            return;
        }

        viewTreeObserver.removeOnPreDrawListener(this);
    }

    public boolean onPreDraw() {
        ImageView imageView1 = this.imageView.get();
        if (imageView1 == null) {
            return true;
        }

        ViewTreeObserver observer = imageView1.getViewTreeObserver();
        if (!observer.isAlive()) {
            return true;
        }

        int width = imageView1.getWidth();
        int height = imageView1.getHeight();
        // Returning true lets the frame draw, and the listener stays registered so the next frame
        // tries again.
        if (width <= 0 || height <= 0) {
            return true;
        }

        observer.removeOnPreDrawListener(this);
        ImageLoadRequest loadRequest = this.request;
        // resetSize comes before resize(width, height), which then sets the request to the view's
        // measured size.
        loadRequest.resetSize();
        loadRequest.resize(width, height);
        loadRequest.load(imageView1, this.options);
        return true;
    }
}
