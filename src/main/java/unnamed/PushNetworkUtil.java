/*
 * Re-registers a push client on a network change, at most once every five minutes.
 * registerPushIfNeeded checks the public networkChanged flag, which nothing here clears. When the
 * check passes, it records the time and calls reregisterPush.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

public class PushNetworkUtil {

    public static long lastRegisterTime;

    public static void reregisterPush(Context context) {
        //touch os
        AssemblePushClient touchOs = AssemblePushRegistry.getInstance(context).getPushClient(com
                .xiaomi.mipush.sdk.d.ASSEMBLE_PUSH_FTOS);
        if (null != touchOs) {
            LogUtil.log("ASSEMBLE_PUSH :  register fun touch os when network change!");
            touchOs.register();
        }
    }

    public static void registerPushIfNeeded(Context context) {
        long current = SystemClock.elapsedRealtime();
        if (isNetworkChanged() &&
                (lastRegisterTime <= 0 || lastRegisterTime + 5 * 60 * 1000 <= current)) {
            lastRegisterTime = current;
            reregisterPush(context);
        }
    }

    public static volatile boolean networkChanged;

    public static boolean isNetworkChanged() {
        return networkChanged;
    }
}
