package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import androidx.core.view.animation.PathInterpolatorCompat;

public final class InterpolatorCompat {

    /**
     * Control points of a cubic Bézier from (0,0) to (1,1). API 21 and up use PathInterpolator,
     * and older versions use androidx's PathInterpolatorCompat with the same points.
     */
    public static Interpolator createInterpolator(float x1, float y1, float x2, float y2) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? new PathInterpolator(x1, y1, x2, y2)
                : PathInterpolatorCompat.create(x1, y1, x2, y2);
    }
}
