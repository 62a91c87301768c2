package unnamed;

import android.os.Handler;

/** Drops what a screen posted to its handler with itself as the token (work waiting for an idle moment). */
public class IdleHandlerHelper {
    public static void remove(Handler handler, Object owner) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(owner);
        }
    }
}
