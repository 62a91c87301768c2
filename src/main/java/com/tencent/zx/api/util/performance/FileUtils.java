package com.tencent.zx.api.util.performance;

import com.tencent.zx.api.ApiBaseApplication;

import java.io.File;

/**
 * Folders of the performance records: one folder per day under the app's files folder.
 */
public class FileUtils {

    /** The records folder, ending in "/". */
    public static String getMonitorNoDatePath() {
        File dir = new File(ApiBaseApplication.getInstance().getFilesDir(), "monitor");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /** Today's folder of the records, ending in "/". */
    public static String getMonitorPath() {
        File dir = new File(getMonitorNoDatePath() + PerformanceConfig.getDate());
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
