/*
 * Handler that runs on the given looper and hands every message to the base Handler; the manager
 * argument is not stored.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BackgroundHandler extends Handler {

    public BackgroundHandler(PushServiceManager manager, Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
