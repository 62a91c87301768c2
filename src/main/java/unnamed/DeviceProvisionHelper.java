/*
 * Reads and caches the device_provisioned setting, from Settings.Global on API 17 and up and from
 * Settings.Secure below, and gives the content URI of that same setting. getInstance shares one
 * instance built from the application context.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class DeviceProvisionHelper {
    public static DeviceProvisionHelper instance = null;
    public Context context;
    /**
     * 0 also means "not cached", so a value of 0 is queried again on every call while any other
     * value is returned from then on.
     */
    public int cachedProvisioned = 0;

    public DeviceProvisionHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DeviceProvisionHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceProvisionHelper(context);
        }
        return instance;
    }

    /**
     * True when PushConfig.appPackageName contains any of three substrings.
     */
    public boolean isMiui() {
        return PushConfig.appPackageName.contains("xmsf") || PushConfig.appPackageName.contains("xiaomi") ||
                PushConfig.appPackageName.contains("miui") ;
    }

    @SuppressLint("NewApi")
    public int isDeviceProvisioned() {
        if ( cachedProvisioned != 0 ) {
            return cachedProvisioned;
        }

        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
            try {
                // Any exception is swallowed, leaving the value 0.
                cachedProvisioned = Settings.Global.getInt(context.getContentResolver(), "device_provisioned", 0);
            } catch (Exception ex) {

            }

            return cachedProvisioned;
        }
        else {
            cachedProvisioned = Settings.Secure.getInt(context.getContentResolver(), "device_provisioned", 0);
            return cachedProvisioned;
        }
    }

    @SuppressLint("NewApi")
    public Uri getProvisionedUri() {
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ) {
            return Settings.Global.getUriFor("device_provisioned");
        }
        else {
            return Settings.Secure.getUriFor("device_provisioned");
        }
    }

}
