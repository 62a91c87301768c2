// Stand-in for the LiteAV beauty kit (not served): the application's resources.
package com.tencent.liteav.demo.beauty.utils;

import android.app.ActivityThread;
import android.content.res.Resources;

public class ResourceUtils {

    private ResourceUtils() {
    }

    public static Resources getResources() {
        return ActivityThread.currentApplication().getResources();
    }
}
