/*
 * Routes performance records to per-metric writers on a shared background pool, reads recorded
 * files back, and packs chosen files into a zip. One lazily created instance is shared, and each
 * getInstance overload replaces one of its two callback fields, so results go to whichever
 * callback was registered last. Writes are dispatched through ThreadUtils by the prefix of the
 * type string. getZip shuts that pool down, waits on another thread for it to terminate, then
 * zips, after which WriteFile reports the closed pool instead of writing.
 */
package com.tencent.zx.api.util.performance;

import android.Manifest;
import android.content.pm.PackageManager;

import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.util.performance.write.WriteAppStart;
import com.tencent.zx.api.util.performance.write.WriteCpu;
import com.tencent.zx.api.util.performance.write.WriteGoGruop;
import com.tencent.zx.api.util.performance.write.WriteImTime;
import com.tencent.zx.api.util.performance.write.WriteRam;
import com.tencent.zx.api.util.performance.write.WriteTabCheck;
import com.tencent.zx.api.util.performance.write.WritebasecInformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PerformanceMonitoringUtils {
    private static PerformanceMonitoringUtils instance;
    /**
     * Background write tasks read this field when they run, not when they are submitted, so a
     * callback set later receives their results.
     */
    public PerFormanceMonitoringCallBack perFormanceMonitoringCallBackUtils;
    public ZipCallBack zipCallBacks;

    /**
     * Not synchronized; the argument overwrites the earlier callback for every later read and for
     * writes still queued.
     */
    public static PerformanceMonitoringUtils getInstance(PerFormanceMonitoringCallBack perFormanceMonitoringCallBackUtils) {
        if (instance == null) {
            instance = new PerformanceMonitoringUtils();
        }
        instance.setInstance(perFormanceMonitoringCallBackUtils);
        return instance;
    }

    /**
     * Reads the whole file at monitor-dir + file + "/" + path and passes its text with
     * SUCCESS_CODE; a missing file gives an error code with an empty message.
     */
    public void ReadFile(String file, String path) {
        InputStream in = null;
        String text = null;

        try {
            String filePath = FileUtils.getMonitorNoDatePath() + file + "/" + path;
            File failPath = new File(filePath);
            if (!failPath.exists()) {
                perFormanceMonitoringCallBackUtils.callBack("Error:当前读取文件不存在", "");
                return;
            }
            in = new FileInputStream(filePath);
            // The buffer is sized by available(), which for a local file is its remaining length,
            // and the bytes decode with the platform default charset.
            byte[] buf = new byte[in.available()];
            in.read(buf);
            text = new String(buf);
            in.close();
            perFormanceMonitoringCallBackUtils.callBack(PerformanceConfig.SUCCESS_CODE, text);
        } catch (FileNotFoundException e) {
            perFormanceMonitoringCallBackUtils.callBack("WriteFile FileNotFoundException", "");
            e.printStackTrace();
        } catch (IOException e) {
            perFormanceMonitoringCallBackUtils.callBack("WriteFile IOException", "");
            e.printStackTrace();
        } finally {
            // Covers the exception paths; after a successful read the stream is already closed,
            // and a second close of a FileInputStream has no effect.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /* 写文件 */
    public void Write(String type, final String info) {
        // Without the storage permission nothing is written and no callback fires.
        // Context.checkSelfPermission needs API level 23 or later.
        if (ApiBaseApplication.getInstance().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED)
            WriteFile(FileUtils.getMonitorPath(), type, info);
    }

    public void WriteFile(final String path, final String type, final String info) {
        // A pool shut down by getZip stays shut down until ThreadUtils.setNull is called, so every
        // write after a zip ends in this error callback.
        if (ThreadUtils.getInstance().getThread().isShutdown())
            perFormanceMonitoringCallBackUtils.callBack("WriteFile ThreadPoolExecutor NO Open 线程池已被关闭", "");
        else {
            // Only the text before the first underscore picks the writer, e.g.
            // "performanceCpu_0.txt" splits to "performanceCpu" and goes to WriteCpu, while the
            // full type is still passed on. A prefix matching no case is dropped with no callback.
            String[] write = type.split("_");
            switch (write[0]) {
                case "performanceGoGroup":
                    // With the pool's SynchronousQueue each task runs on an idle or a new thread,
                    // so writes can run concurrently, even two for the same metric.
                    ThreadUtils.getInstance().getThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            WriteGoGruop.getInstance(perFormanceMonitoringCallBackUtils).write(path, type, info);
                        }
                    });
                    break;
                case "performanceCpu":
                    ThreadUtils.getInstance().getThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            WriteCpu.getInstance(perFormanceMonitoringCallBackUtils).write(path, type, info);
                        }
                    });
                    break;
                case "performanceRam":
                    ThreadUtils.getInstance().getThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            WriteRam.getInstance(perFormanceMonitoringCallBackUtils).write(path, type, info);
                        }
                    });
                    break;
                case "performanceAppStart":
                    ThreadUtils.getInstance().getThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            WriteAppStart.getInstance(perFormanceMonitoringCallBackUtils).write(path, type, info);
                        }
                    });
                    break;
                case "performanceTabCheck":
                    ThreadUtils.getInstance().getThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            WriteTabCheck.getInstance(perFormanceMonitoringCallBackUtils).write(path, type, info);
                        }
                    });
                    break;
                case "performanceBasicInformation": {
                    ThreadUtils.getInstance().getThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            WritebasecInformation.getInstance(perFormanceMonitoringCallBackUtils).write(path, type, info);
                        }
                    });
                    break;
                }
                case "performanceImTime":
                    ThreadUtils.getInstance().getThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            WriteImTime.getInstance(perFormanceMonitoringCallBackUtils).write(path, type, info);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Every source path must exist; the first missing one ends the call with its index in the
     * message, and an empty list passes. The zip starts only after the write pool has fully
     * terminated, so no running write is still touching the files.
     */
    public void getZip(final String path, final List<String> pathIn) {

        // 检测所传路径是否都存在
        for (int i = 0; i < pathIn.size(); i++) {
            if (!new File(pathIn.get(i)).exists()) {
                zipCallBacks.callBack("errorNoSearch", "所传路径集合不存在或者不对list.index" + i);
                return;
            }
        }
        // The shutdown must come before the wait, because stop polls isTerminated, which never
        // turns true for a pool that was not shut down. Writes already running still finish.
        ThreadUtils.getInstance().getThread().shutdown();
        // A separate thread, because stop blocks in 200 ms sleeps and the caller must not be held.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.getInstance().stop(new StopThreadPoolExecutor() {
                    @Override
                    public void callBask(boolean queueStatus) {
                        // stop only ever passes true, so the else path never runs.
                        if (queueStatus) {
                            Collection<File> srcFiles = new ArrayList<>();
                            for (int i = 0; i < pathIn.size(); i++) {
                                srcFiles.add(new File(pathIn.get(i)));
                            }
                            try {
                                File dest = new File(path);
                                if (!dest.exists()) {//判断文件是否存在
                                    try {
                                        // A failure here is only printed, and zipping is still
                                        // attempted on dest.
                                        dest.createNewFile();//新建文件
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // zipCallBacks goes to ZipUtils together with the sources; an
                                // IOException it throws is reported here as code "error".
                                ZipUtils.zipFiles(srcFiles, dest, zipCallBacks);
                            } catch (IOException e) {
                                zipCallBacks.callBack("error", "IOException");
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    public void setInstance(PerFormanceMonitoringCallBack perFormanceMonitoringCallBackUtils) {
        this.perFormanceMonitoringCallBackUtils = perFormanceMonitoringCallBackUtils;
    }

    /**
     * The two callbacks are stored separately, so setting the zip callback leaves the read/write
     * callback unchanged.
     */
    public void setInstance(ZipCallBack zipCallBacks) {
        this.zipCallBacks = zipCallBacks;
    }

    /**
     * Returns the same shared instance as the other overload; only the zip callback is replaced.
     */
    public static PerformanceMonitoringUtils getInstance(ZipCallBack zipCallBacks) {
        if (instance == null) {
            instance = new PerformanceMonitoringUtils();
        }
        instance.setInstance(zipCallBacks);
        return instance;
    }

}
