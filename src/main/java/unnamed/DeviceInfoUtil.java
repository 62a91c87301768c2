/*
 * Reports the app's version name and a one-line device summary built from Build fields plus that
 * version.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

public class DeviceInfoUtil {
    public static String getAppVersionName() {
        String appVersionName = "";
        // If the package lookup throws, the trace is printed and "" is returned; a null or empty
        // version name also gives "".
        try {
            PackageInfo packageInfo = ReaderApplication.getApp().getPackageManager().getPackageInfo("com.qq.reader", 0);
            appVersionName = packageInfo.versionName;
            if (TextUtils.isEmpty(appVersionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionName;
    }

    public static String getDeviceInfo() {
        StringBuilder deviceInformation = new StringBuilder();
        // Fields are separated by a single backslash: "Device info
        // :<model>\<release>\<sdk>\<version>".
        deviceInformation.append("Device info :");
        deviceInformation.append(Build.MODEL).append("\\");
        deviceInformation.append(Build.VERSION.RELEASE).append("\\");
        deviceInformation.append(Build.VERSION.SDK_INT).append("\\");
        deviceInformation.append(getAppVersionName());
        return deviceInformation.toString();
    }
}
