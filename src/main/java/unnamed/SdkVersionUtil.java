/*
 * Tells whether the device runs Android 6.0 Marshmallow (API 23) or newer.
 */
package unnamed;

import android.os.Build;

public class SdkVersionUtil {
    /**
     * 当前SDK_INT是否大于或等于"M"的API
     */
    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
