/*
 * Appends one line of text per call to a numbered log file, and reports each result through a
 * callback. getInstance returns one shared instance and installs the caller's callback on it.
 * write creates the target file if it is missing, moves to the next numbered file once the current
 * one grows past PerformanceConfig.KB kilobytes, and appends the line. When that move creates a
 * file, setConfig records the new name in SPUtils under a key ending in the current date, and in
 * the matching PerformanceConfig field.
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

public class WriteAppStart {
    /**
     * Replaced on every getInstance call, so all holders of the shared instance report to the most
     * recently supplied callback; if it is null, each report in write throws NullPointerException.
     */
    public        PerFormanceMonitoringCallBack perFormanceMonitoringCallBackUtils;

    private static WriteAppStart                instance;

    public static synchronized WriteAppStart getInstance(PerFormanceMonitoringCallBack perFormanceMonitoringCallBackUtils) {
        if (instance == null) {
            instance = new WriteAppStart();
        }
        instance.setInstance(perFormanceMonitoringCallBackUtils);
        return instance;
    }

    /**
     * For "performanceAppStart_3.txt", splitting on "_" gives the prefix and "3.txt", and
     * splitting on "." gives 3, so the stored name is "performanceAppStart_4". A name without "_"
     * throws ArrayIndexOutOfBoundsException, and a non-numeric index throws NumberFormatException.
     */
    private void setConfig(String fileName) {
        String fileNameArray[]        = fileName.split("_");
        String indexArray[]           = fileNameArray[1].split("\\.");
        Integer currentFileNameIntege = Integer.valueOf(indexArray[0]);
        SPUtils.put(ApiBaseApplication.getInstance(), fileNameArray[0] + PerformanceConfig.getDate(), fileNameArray[0] + "_" + (currentFileNameIntege + 1));
        // Only the field matching the prefix changes; an unknown prefix updates just the SPUtils
        // entry.
        switch (fileNameArray[0]) {
            case "performanceAppStart":
                PerformanceConfig.getInstance().setAPP_START(fileNameArray[0] + "_" + (currentFileNameIntege + 1));
                break;
            case "performanceGoGroup":
                PerformanceConfig.getInstance().setGO_GROUP(fileNameArray[0] + "_" + (currentFileNameIntege + 1));
                break;
            case "performanceCpu":
                PerformanceConfig.getInstance().setCPU(fileNameArray[0] + "_" + (currentFileNameIntege + 1));
                break;
            case "performanceRam":
                PerformanceConfig.getInstance().setRAM(fileNameArray[0] + "_" + (currentFileNameIntege + 1));
                break;
            case "performanceBasicInformation":
                PerformanceConfig.getInstance().setBASIC_INFORMATION(fileNameArray[0] + "_" + (currentFileNameIntege + 1));
                break;
            case "performanceTabCheck":
                PerformanceConfig.getInstance().setTAB_CHECK(fileNameArray[0] + "_" + (currentFileNameIntege + 1));
                break;
            case "performanceImTime":
                PerformanceConfig.getInstance().setIM_TIME(fileNameArray[0] + "_" + (currentFileNameIntege + 1));
                break;
        }
    }

    public void setInstance(PerFormanceMonitoringCallBack perFormanceMonitoringCallBack) {
        this.perFormanceMonitoringCallBackUtils = perFormanceMonitoringCallBack;
    }

    public synchronized  void write(String path, String fileName, String context) {
        File   mPerformanceFile = new File(path + fileName);
        String pathTemp         = path;
        if (!mPerformanceFile.exists()) {
            try {
                // The boolean result is ignored; if creation fails, length() gives 0, no move
                // happens, and the open below reports a second error.
                mPerformanceFile.createNewFile();
            } catch (IOException i) {
                perFormanceMonitoringCallBackUtils.callBack("WriteFile IOException 对应文件创建失败1", "");
                i.printStackTrace();
            }
        }
        long size = mPerformanceFile.length();
        // Integer division rounds down, so 2047 bytes counts as 1; a move needs at least (KB + 1)
        // * 1024 bytes.
        if ((size / 1024) > PerformanceConfig.KB) {
            String fileNameArray[]        = fileName.split("_");
            String indexArray[]           = fileNameArray[1].split("\\.");
            Integer currentFileNameIntege = Integer.valueOf(indexArray[0]);
            pathTemp = path + fileNameArray[0] + "_" + (currentFileNameIntege + 1);
            mPerformanceFile = new File(path + fileNameArray[0] + "_" + (currentFileNameIntege + 1));
            if (!mPerformanceFile.exists()) {
                try {
                    mPerformanceFile.createNewFile();
                    // Runs only when this call created the next file, so an existing next file
                    // leaves the stored names unchanged.
                    setConfig(fileName);
                } catch (IOException i) {
                    perFormanceMonitoringCallBackUtils.callBack("WriteFile IOException 对应文件创建失败2", "");
                    i.printStackTrace();
                }
            }
        }
        try {
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mPerformanceFile, true)));

            try {
                bw.write(context);
                bw.newLine();
            } finally {
                // Closing in finally flushes the buffer even if the write throws.
                bw.close();
            }
            perFormanceMonitoringCallBackUtils.callBack(PerformanceConfig.SUCCESS_CODE, context);
        } catch (FileNotFoundException e) {
            perFormanceMonitoringCallBackUtils.callBack("WriteFile FileNotFoundException", "");
            e.printStackTrace();
        } catch (IOException e) {
            perFormanceMonitoringCallBackUtils.callBack("WriteFile IOException", "");
            e.printStackTrace();
        }
    }
}
