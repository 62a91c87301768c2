/*
 * A task that forwards its three stored state entries, cast to their expected types, to a static
 * method of the popup's inner class, and returns null.
 */
package unnamed;

import android.view.View;

import com.lxj.xpopup.core.ImageViewerPopupView$f$b;

public class ImageViewerTask extends BaseTask2 {
    public ImageViewerTask(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is not used; the values come from state, which must hold three entries
        // of these types in this order or the casts fail.
        ImageViewerPopupView$f$b.b((ImageViewerPopupView$f$b) state[0], (View) state[1], (ValueProvider) state[2]);
        return null;
    }
}
