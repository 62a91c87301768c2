/*
 * Static SDK settings: a source code copied from SdkConstants, flags for whether the device runs
 * Android Q or later, and a mutable report URL.
 */
package com.valbelix.config;

import android.os.Build;

public class SdkFlags {

    public static final int sourceCode = com.valbelix.lj.SdkConstants.sourceCode;
    public static final boolean isAndroidQ = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public static final boolean alwaysEnabled = true;
    public static final boolean qFeatureEnabled = isAndroidQ;
    public static String reportUrl = "http://api.example/n/qtbs/v1";

}
