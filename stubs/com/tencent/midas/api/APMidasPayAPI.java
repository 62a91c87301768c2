// Stand-in for the Tencent Midas billing SDK (not served). Billing answers unpaid: no page is
// recognised as a payment result, so alerts are left to the page. Only code in src/test may set
// paid, to drive the paid branch.
package com.tencent.midas.api;

import android.app.Activity;

import com.tencent.midas.comm.APLog;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

public class APMidasPayAPI {

    /** Whether a payment has gone through; false unless a test sets it. */
    public static volatile boolean paid = false;

    private APMidasPayAPI() {
    }

    public static void h5PayInitX5(Activity activity, WebView webView) {
        APLog.e("APMidasPayAPI", "h5PayInitX5: no payment made");
    }

    /** 0 when the alert is the payment result (the caller then cancels it), -1 otherwise. */
    public static int h5PayHookX5(Activity activity, WebView webView, String url, String message, JsResult result) {
        return paid ? 0 : -1;
    }
}
