package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorCompat {

    /**
     * Control points of a cubic Bézier from (0,0) to (1,1). API 21 and up use PathInterpolator,
     * and older versions use BezierInterpolator with the same points.
     */
    public static Interpolator createInterpolator(float x1, float y1, float x2, float y2) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new PathInterpolator(x1, y1, x2, y2)
                : new BezierInterpolator(x1, y1, x2, y2);
    }
}
