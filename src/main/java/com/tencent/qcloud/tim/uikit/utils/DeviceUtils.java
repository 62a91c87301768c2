package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Device kind.
 */
public class DeviceUtils {

    /**
     * A tablet: a large or larger screen.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
