/*
 * Any thread may call showText. The toast is built and shown on the main looper through a handler,
 * with the stored application context and the last position set.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread, on the application context that AppInitializer hands in at start,
 * at the position last set.
 */
public class ToastHelper {

    private static Context sContext;
    /**
     * -1 means no position was set, so the toast keeps the system's default place.
     */
    private static int sGravity = -1;
    private static int sXOffset;
    private static int sYOffset;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // Must run before any toast: showRes reads the context at once on the calling thread.
        sContext = context.getApplicationContext();
    }

    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    public static void showText(CharSequence text) {
        MAIN.post(() -> {
            Toast toast = Toast.makeText(sContext, text, Toast.LENGTH_SHORT);
            if (sGravity != -1) {
                toast.setGravity(sGravity, sXOffset, sYOffset);
            }
            toast.show();
        });
    }

    public static void showRes(int resId) {
        showText(sContext.getText(resId));
    }
}
