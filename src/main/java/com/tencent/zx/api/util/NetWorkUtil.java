/*
 * Reports connectivity by asking ConnectivityManager for the Wi-Fi and mobile network entries;
 * checkNet is true when either one is both available and connected. Other transports, such as
 * Ethernet, are not checked, so checkNet returns false when only those are up.
 */
package com.tencent.zx.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    /**
     * 检测网络是否可用
     */
    public static boolean checkNet(Context context) {
        if (isWifiConnection(context) || isStationConnection(context)) {
            return true;
        }
        return false;
    }

    public static boolean isStationConnection(Context activity) {
        boolean isOK = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // If the connectivity service is missing, no network is reported.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Being available is not enough; the network must also be connected, and a device without
        // that radio returns null here.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            isOK = true;
        }
        return isOK;
    }

    public static boolean isWifiConnection(Context activity) {
        boolean isOK = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            isOK = true;
        }
        return isOK;
    }
}
