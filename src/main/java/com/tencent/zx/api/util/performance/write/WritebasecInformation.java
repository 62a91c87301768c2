/*
 * Writes text records one line at a time into files under a base directory, switching to a
 * numbered successor file when the current file exceeds PerformanceConfig.KB kilobytes. There is
 * one lazily built instance, and each getInstance call installs the callback that later writes
 * report to. After a successful append the callback gets SUCCESS_CODE and the written text; a
 * failure sends one of several error messages. Creating a successor triggers setConfig, which
 * saves the successor's name in SPUtils under a date-based key and in the matching
 * PerformanceConfig field.
 */
package com.tencent.zx.api.util.performance.write;

import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.api.util.performance.PerFormanceMonitoringCallBack;
import com.tencent.zx.api.util.performance.PerformanceConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Writing class
 */
public class WritebasecInformation {
    private static WritebasecInformation instance;
    /**
     * Must be non-null before write is called, since the success path and each catch branch invoke
     * it.
     */
    public PerFormanceMonitoringCallBack perFormanceMonitoringCallBackUtils;

    /**
     * Synchronized lazy creation; the callback is overwritten on every call, including when the
     * instance already exists.
     */
    public static synchronized WritebasecInformation getInstance(PerFormanceMonitoringCallBack perFormanceMonitoringCallBackUtils) {
        if (instance == null)
            instance = new WritebasecInformation();
        instance.setInstance(perFormanceMonitoringCallBackUtils);
        return instance;
    }

    private void setConfig(String path) {
        // For "performanceRam_7.txt" the prefix is "performanceRam" and the number is 7, so
        // "performanceRam_8" is saved. A path lacking "_" or a numeric part throws.
        String[] arrayOfPath = path.split("_");
        Integer number = Integer.valueOf(arrayOfPath[1].split("\\.")[0]);
        SPUtils.put(ApiBaseApplication.getInstance(), arrayOfPath[0] + PerformanceConfig.getDate(), arrayOfPath[0] + "_" + (number + 1));
        // Prefixes not listed here update only the SPUtils entry.
        switch (arrayOfPath[0]) {
            case "performanceCpu":
                PerformanceConfig.getInstance().setCPU(arrayOfPath[0] + "_" + (number + 1));
                break;
            case "performanceRam":
                PerformanceConfig.getInstance().setRAM(arrayOfPath[0] + "_" + (number + 1));
                break;
            case "performanceAppStart":
                PerformanceConfig.getInstance().setAPP_START(arrayOfPath[0] + "_" + (number + 1));
                break;
            case "performanceBasicInformation":
                PerformanceConfig.getInstance().setBASIC_INFORMATION(arrayOfPath[0] + "_" + (number + 1));
                break;
            case "performanceTabCheck":
                PerformanceConfig.getInstance().setTAB_CHECK(arrayOfPath[0] + "_" + (number + 1));
                break;
            case "performanceGoGroup":
                PerformanceConfig.getInstance().setGO_GROUP(arrayOfPath[0] + "_" + (number + 1));
                break;
            case "performanceImTime":
                PerformanceConfig.getInstance().setIM_TIME(arrayOfPath[0] + "_" + (number + 1));
                break;
        }
    }

    public void setInstance(PerFormanceMonitoringCallBack perFormanceMonitoringCallBackUtils) {
        this.perFormanceMonitoringCallBackUtils = perFormanceMonitoringCallBackUtils;
    }

    /**
     * Calls on this instance run one at a time, so two calls cannot both see the old file as too
     * large and race to create the successor.
     */
    public synchronized void write(String basePath, String path, String result) {
        File file = new File(basePath + path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                perFormanceMonitoringCallBackUtils.callBack("WriteFile IOException 对应文件创建失败1", "");
                e.printStackTrace();
            }
        }
        // Integer division: 1023 bytes is 0 KB and 1024 bytes is 1 KB, so the limit is crossed
        // only by a full kilobyte beyond PerformanceConfig.KB.
        long fileSize = file.length() / 1024;
        if (fileSize > PerformanceConfig.KB) {
            String[] arrayOfPath = path.split("_");
            Integer number = Integer.valueOf(arrayOfPath[1].split("\\.")[0]);
            String fileName = basePath + arrayOfPath[0] + "_" + (number + 1);
            file = new File(basePath + arrayOfPath[0] + "_" + (number + 1));
            // If the successor already exists it becomes the write target with no config update;
            // setConfig is skipped when createNewFile throws.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    setConfig(path);
                } catch (IOException e) {
                    perFormanceMonitoringCallBackUtils.callBack("WriteFile IOException 对应文件创建失败2", "");
                    e.printStackTrace();
                }
            }
        }

        // The finally block closes the writer even if write or newLine throws, and the success
        // callback runs only after the close completes.
        try {
            BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
            try {
                out.write(result);
                out.newLine();
            } finally {
                out.close();
            }
            perFormanceMonitoringCallBackUtils.callBack(PerformanceConfig.SUCCESS_CODE, result);
        } catch (FileNotFoundException e) {
            perFormanceMonitoringCallBackUtils.callBack("WriteFile FileNotFoundException", "");
            e.printStackTrace();
        } catch (IOException e) {
            perFormanceMonitoringCallBackUtils.callBack("WriteFile IOException", "");
            e.printStackTrace();
        }
    }
}
