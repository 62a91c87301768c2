/*
 * Downloads a URL into a file asynchronously through one shared OkHttp client and reports start,
 * percent progress, success and failure to a listener. download builds the target path and
 * enqueues the call. On a successful response, the body is streamed into the file in 2048-byte
 * chunks, and the exit flag is checked between chunks. cancelDownload cancels the call and sets
 * exit. If chunks were already written, it also deletes the file at the stored path. All state
 * lives in the single instance, so only the latest download is tracked.
 */
package com.tencent.zx.base.util;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.zx.api.interceptor.GlideTokenInterceptor;
import com.tencent.zx.res.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadFileUtil {
    private static final String TAG = DownloadFileUtil.class.getCanonicalName();
    /**
     * Created lazily by get() and shared by every caller.
     */
    private static DownloadFileUtil downloadFileUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Set by cancelDownload and read by the copy loop on the callback thread; reset at the start
     * of each download.
     */
    private boolean exit;
    /**
     * Becomes true only once a chunk has been written, so cancelDownload deletes a file only after
     * writing began.
     */
    private boolean isDownloading;
    /**
     * saveDir is concatenated directly with the name, while the copy writes to new File(saveDir,
     * name); the two paths agree only when saveDir ends with a separator.
     */
    private String downloadFilePath;
    /**
     * The latest enqueued call; set to null after a copy loop finishes.
     */
    private Call mCall;

    private DownloadFileUtil() {
        // Connect and read timeouts are 30 s, and every request passes through
        // GlideTokenInterceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .addInterceptor(new GlideTokenInterceptor());
        okHttpClient = builder.build();
    }

    /**
     * The whole method holds the class lock, so the inner check under the same lock repeats a
     * guard that is already exclusive.
     */
    public static synchronized DownloadFileUtil get() {
        if (downloadFileUtil == null) {
            synchronized (DownloadFileUtil.class) {
                if (downloadFileUtil == null) {
                    downloadFileUtil = new DownloadFileUtil();
                }
            }
        }
        return downloadFileUtil;
    }

    public static String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * The trailing separator lets callers append a file name directly.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator;
    }

    /**
     * Creates saveDir with its parents. If mkdirs returns false, for example because the directory
     * exists, createNewFile is tried on the same path, and it returns false when something is
     * already there. The absolute path becomes the output file's parent.
     */
    private String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(saveDir);
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        return downloadFile.getAbsolutePath();
    }

    public void cancelDownload() {
        if (mCall != null) {
            mCall.cancel();
        }
        // A running copy loop stops after its current chunk and ends with onDownloadFailed.
        exit = true;//下载暂停
        if (isDownloading && !TextUtils.isEmpty(downloadFilePath)) {
            isDownloading = false;
            File file = new File(downloadFilePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        download(url, saveDir, null, listener);
    }

    public void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        // A null URL or listener, or a URL without "http" anywhere, returns without any callback.
        if (url == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        if (!url.contains("http")) {
            ToastUtil.showToast("找不到该文件！");
            return;
        }
        // A non-empty fileName wins; otherwise the last URL segment is used.
        downloadFilePath = saveDir + (TextUtils.isEmpty(fileName) ? getNameFromUrl(url) : fileName);
        // Reset before enqueueing so an earlier cancel does not stop this download.
        exit = false;
        Request request = new Request.Builder().url(url).build();
        mCall = okHttpClient.newCall(request);
        // Callbacks run on an OkHttp background thread, so listener methods are called off the
        // main thread.
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                isDownloading = false;
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status closes the response and fails without onDownloadStart.
                if (!response.isSuccessful()) {
                    response.close();
                    isDownloading = false;
                    listener.onDownloadFailed();
                    return;
                }
                listener.onDownloadStart();
                InputStream is = null;
                byte[] buffer = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    String savePath = isExistDir(saveDir);
                    // contentLength is -1 when the size is unknown; progress is then reported as 0.
                    long total = response.body().contentLength();
                    if (total == -1) {
                        total = 0;
                    }
                    File file = new File(savePath, TextUtils.isEmpty(fileName) ? getNameFromUrl(url) : fileName);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    // The read comes before the exit check, so a chunk read after cancellation is
                    // dropped unwritten.
                    while ((len = is.read(buffer)) != -1 && !exit) {
                        fos.write(buffer, 0, len);
                        sum += len;
                        // For example, 512 of 2048 bytes gives 0.25 × 100 = 25; with unknown size
                        // it stays 0.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        isDownloading = true;
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    isDownloading = false;
                    if (exit) {
                        listener.onDownloadFailed();
                    } else {
                        listener.onDownloadSuccess();
                    }
                    // Only this path clears the call; the failure paths keep it.
                    mCall = null;
                } catch (Exception e) {
                    isDownloading = false;
                    listener.onDownloadFailed();
                } finally {
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * onDownloadStart comes once after a successful status, onDownloading follows each written
     * chunk, and each enqueued call ends in success or failure.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();

        void onDownloadStart();
    }

}
