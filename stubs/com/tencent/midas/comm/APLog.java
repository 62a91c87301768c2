// Stand-in for the Tencent Midas billing SDK (not served): its logger, writing to android.util.Log.
package com.tencent.midas.comm;

public class APLog {

    private APLog() {
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
