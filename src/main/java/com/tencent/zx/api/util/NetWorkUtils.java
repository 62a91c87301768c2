/*
 * Reads connection state from the system's active network and checks whether the API host answers.
 * IsNetWorkEnable and getNetWorkType both go through activeInfo. A missing ConnectivityManager or
 * no active network therefore reads as offline or NONE. pingBaseUrl does blocking network I/O, so
 * it must not run on the main thread.
 */
package com.tencent.zx.api.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.network.NetWorkType;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network state checks: whether a connection is up, of which kind, and whether the API host answers.
 */
public class NetWorkUtils {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no network is active, and callers treat both as no
        // connection.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean IsNetWorkEnable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkOnline(Context context) {
        return IsNetWorkEnable(context);
    }

    public static NetWorkType getNetWorkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return NetWorkType.NONE;
        }
        // Any type other than Wi-Fi or mobile, such as Ethernet, falls through to UNKONW.
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetWorkType.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetWorkType.MOBILE;
            default:
                return NetWorkType.UNKONW;
        }
    }

    /**
     * True when the API host answers an HTTP request at all, whatever its status.
     */
    public static boolean pingBaseUrl() {
        HttpURLConnection connection = null;
        try {
            // Any failure lands in the catch and returns false: a malformed host, a timeout or no
            // route.
            connection = (HttpURLConnection) new URL(API.getHost()).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            // Reading the status forces the request to be sent. Any status, even 500, means the
            // host answered.
            connection.getResponseCode();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
