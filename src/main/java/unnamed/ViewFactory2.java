package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Supplies a view plus placement hints. Only createView must be implemented; the defaults give a
 * centered view with no offset or padding.
 */
public interface ViewFactory2<V extends View> {

    /**
     * Creates the view.
     */
    V createView(Context context);

    /**
     * Gravity of the view, {@link Gravity#CENTER} by default.
     */
    default int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Offset on the y axis, 0 by default.
     */
    default float getOffsetY() {
        return 0.F;
    }

    /**
     * Offset on the x axis, 0 by default.
     */
    default float getOffsetX() {
        return 0.F;
    }

    /**
     * Start padding, 0 by default.
     */
    default int getPaddingStart() {
        return 0;
    }

    /**
     * End padding, 0 by default.
     */
    default int getPaddingEnd() {
        return 0;
    }
}
