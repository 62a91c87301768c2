package unnamed;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers over a page (pay page, ads, the author's signature, chapter-end views): messages sent
 * to its handler go to each layer until one handles them, elements drawn through it go to the first
 * layer whose page matches, and while the page shown is a pay page the layers are hidden.
 */
public class ElementDrawer {

    public final List<VisibilityController> layers = new ArrayList<VisibilityController>();
    public boolean paying;

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            for (VisibilityController layer : new ArrayList<VisibilityController>(layers)) {
                if (layer.handleMessage(msg)) {
                    return;
                }
            }
        }
    };

    public List<VisibilityController> getLayers() {
        return layers;
    }

    public Handler getHandler() {
        return handler;
    }

    /** On a pay page the layers are hidden; off it they show as their pages match. */
    public void setPaying(Boolean paying) {
        this.paying = paying != null && paying;
        for (VisibilityController layer : layers) {
            layer.setForceHidden(this.paying);
        }
    }

    public boolean isPaying() {
        return paying;
    }

    /** Draws element with the first layer that shows its kind of page. */
    public void draw(Canvas canvas, AnimationState element) {
        for (VisibilityController layer : layers) {
            if (layer.drawIfMatched(canvas, element)) {
                return;
            }
        }
    }
}
