/*
 * Routes ghost-view creation and removal by API level: exactly Android 9 (P) uses GhostImpl and
 * every other level uses AndroidX's GhostViewPort, so add and remove for one view always reach the
 * same implementation.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.GhostViewPort;

public class GhostViews {

    public static GhostViewHost addGhost(View view, ViewGroup viewGroup,
            Matrix staticMatrix) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            return GhostImpl.addGhost(view, viewGroup, staticMatrix);
        } else {
            return GhostViewPort.addGhost(view, viewGroup, staticMatrix);
        }
    }

    public static void removeGhost(View view) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            GhostImpl.removeGhost(view);
        } else {
            GhostViewPort.removeGhost(view);
        }
    }
}
