/*
 * Appends one line of text per call to a file under a base directory, and moves on to a numbered
 * successor file once the current one grows past PerformanceConfig.KB kilobytes. Callers get the
 * shared instance through getInstance, which also sets the callback that each write reports to. On
 * success the callback receives SUCCESS_CODE and the text; on failure it receives an error
 * message. When a successor file is created, setConfig stores the new name in SPUtils, under a key
 * of prefix plus PerformanceConfig.getDate(), and in PerformanceConfig through a setter chosen by
 * prefix.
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

public class WriteTabCheck {
    private static WriteTabCheck instance;
    /**
     * Receives the outcome of each write and must be non-null, because every catch branch and the
     * success branch call it.
     */
    public PerFormanceMonitoringCallBack perFormanceMonitoringCallBackUtils;

    /**
     * Creates the instance lazily under the class lock and replaces its callback on every call, so
     * the most recent caller's callback gets the results of all later writes.
     */
    public static synchronized WriteTabCheck getInstance(PerFormanceMonitoringCallBack perFormanceMonitoringCallBackUtils) {
        if (instance == null)
            instance = new WriteTabCheck();
        instance.setInstance(perFormanceMonitoringCallBackUtils);
        return instance;
    }

    private void setConfig(String path) {
        // The path must look like prefix_number with an optional extension. For example,
        // "performanceCpu_3.txt" splits into prefix "performanceCpu" and number 3, which gives the
        // new name "performanceCpu_4". A path with no "_", or with a non-numeric number part,
        // throws here.
        String[] arrayOfPath = path.split("_");
        Integer number = Integer.valueOf(arrayOfPath[1].split("\\.")[0]);
        SPUtils.put(ApiBaseApplication.getInstance(), arrayOfPath[0] + PerformanceConfig.getDate(), arrayOfPath[0] + "_" + (number + 1));
        // A prefix that matches none of the cases is stored only in SPUtils.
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
     * Synchronized, so the size check, the rollover and the append of one call finish before the
     * next call on this instance starts.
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
        // Counts whole kilobytes, truncated, so 2047 bytes counts as 1.
        long fileSize = file.length() / 1024;
        if (fileSize > PerformanceConfig.KB) {
            String[] arrayOfPath = path.split("_");
            Integer number = Integer.valueOf(arrayOfPath[1].split("\\.")[0]);
            file = new File(basePath + arrayOfPath[0] + "_" + (number + 1));
            // An existing successor is appended to as it is, without calling setConfig; setConfig
            // runs only when createNewFile does not throw.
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

        // Opens the file in append mode, so earlier lines are kept; newLine ends each result with
        // the platform line separator.
        try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)))) {
            out.write(result);
            out.newLine();
            out.close();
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
