/*
 * Every call checks the one static switch and then forwards to the matching android.util.Log
 * level. An empty or null tag is replaced by the default tag.
 */
package com.tencent.zx.base.util.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * The app's log: android.util.Log behind one switch that init sets. Each level takes a tag and a
 * message, or a message alone under the default tag.
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";
    /**
     * Logging is on until init(false) turns it off. The switch is a plain static field with no
     * synchronization.
     */
    private static boolean IS_SHOW_LOG = true;

    public static void init(boolean isShowLog) {
        IS_SHOW_LOG = isShowLog;
    }

    public static void v(Object msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void v(String tag, Object msg) {
        if (IS_SHOW_LOG) {
            // String.valueOf lets any object, null included, be logged, and null prints as "null".
            Log.v(tag(tag), String.valueOf(msg));
        }
    }

    public static void d(Object msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, Object msg) {
        if (IS_SHOW_LOG) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void i(Object msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object msg) {
        if (IS_SHOW_LOG) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void w(Object msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, Object msg) {
        if (IS_SHOW_LOG) {
            Log.w(tag(tag), String.valueOf(msg));
        }
    }

    public static void e(Object msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object msg) {
        if (IS_SHOW_LOG) {
            Log.e(tag(tag), String.valueOf(msg));
        }
    }

    private static String tag(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }
}
