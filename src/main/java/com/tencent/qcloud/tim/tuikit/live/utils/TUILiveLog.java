/*
 * Forwards info and error logs to android.util.Log, prefixing every tag with TUILive- and turning
 * a null message into "null".
 */
package com.tencent.qcloud.tim.tuikit.live.utils;

import android.util.Log;

/**
 * Log output of the live kit.
 */
public class TUILiveLog {

    private static final String PREFIX = "TUILive-";

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}
