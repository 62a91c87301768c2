/*
 * Converts sizes with the system-wide display metrics rather than a Context's, so no Context is
 * needed.
 */
package com.tencent.zx.res.util;

import android.content.res.Resources;

/**
 * dp、sp与px之间的换算，按系统屏幕密度计算
 */
public class DisplayUtil {

    public static int dip2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to nearest; e.g. 10dp at density 2.75
        // is 27.5, giving 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int px2sp(float pxValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
