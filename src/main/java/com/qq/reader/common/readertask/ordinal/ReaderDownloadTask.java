/*
 * Downloads a URL into a local file by writing a ".temp" sibling file first and renaming it to the
 * target path only after the read loop ends. An empty path, a non-HTTP URL or an existing target
 * file ends the run early with no download. The weakly held listener gets onStart before any work.
 * Both listeners get onDone(success) from the finally block, so they are called on every exit
 * path, including early returns. A failure is stored as a text message readable through
 * getExceptionMsg. The time until the response stream opened is readable through getTaskExecTime.
 */
package com.qq.reader.common.readertask.ordinal;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;

import com.qq.reader.component.logger.Logger;
import com.tencent.zx.api.util.FileUtil;
import unnamed.NetworkRequest;
import unnamed.SpeechStateListener;
import unnamed.UrlUtils;

public class ReaderDownloadTask extends ReaderNetTask {
    public static final String TASKNAME = "ReaderDownloadTask";
    private String downloadfilePath;
    /**
     * The weak reference lets this listener be collected while the download runs. Only this
     * listener receives onStart.
     */
    private WeakReference<SpeechStateListener> mListenerWeakRef;
    /**
     * Held strongly so it is still reachable when onDone fires. It receives only onDone, never
     * onStart.
     */
    private SpeechStateListener mStrongRefListener;

    /**
     * Set only in the catch block, so it stays null after a success or an early return.
     */
    private String mExceptionMsg;

    private Context mContext;

    /**
     * Milliseconds from the start of run until the response input stream was obtained. It stays 0
     * when the run returns or fails before that point.
     */
    private long mTaskExecTime;

    public ReaderDownloadTask(Context ctx, String downloadfilePath, String url) {
        super();
        setPriority(1);
        mContext = ctx;
        this.downloadfilePath = downloadfilePath;
        // mUrl is the field inherited from ReaderNetTask, which its equals method compares.
        this.mUrl = url;
    }

    public String getExceptionMsg() {
        return mExceptionMsg;
    }

    public long getTaskExecTime() {
        return mTaskExecTime;
    }

    @Override
    public void run() {
        long beginTime = System.currentTimeMillis();
        if (mListenerWeakRef != null) {
            SpeechStateListener listener = mListenerWeakRef.get();
            if (listener != null) {
                listener.onStart();
            }
        }
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        OutputStream os = null;
        File downloadFile = null;
        File tmpDownloadFile = null;
        // 下载完成或文件已存在时为true
        boolean success = false;
        try {
            // Invalid input returns without setting mExceptionMsg, yet the finally block still
            // reports onDone(false).
            if (downloadfilePath == null || downloadfilePath.length() == 0) {
                return;
            }
            if (mUrl == null || mUrl.length() == 0 || !UrlUtils.isHttpUrl(mUrl)) {
                return;
            }
            downloadFile = new File(downloadfilePath);
            // An existing target counts as done and reports onDone(true) without being downloaded
            // again or checked.
            if (downloadFile.exists()) {
                // 文件已经存在了
                success = true;
                return;
            }
            tmpDownloadFile = new File(downloadfilePath
                    + ".temp");
            // Removes a temp file left behind by an earlier interrupted run.
            if (tmpDownloadFile.exists()) {
                tmpDownloadFile.delete();
            }
            conn = NetworkRequest.openConnection(mUrl, null,
                    mContext);
            // A null connection is turned into an IOException so that it takes the same catch path
            // and gets a message.
            if (conn == null) {
                throw new IOException("Connection cannot be established to : "
                        + mUrl);
            }
            // Each read moves at most 20 * 1024 = 20480 bytes.
            final byte[] buf = new byte[20 * 1024];
            inputStream = conn.getInputStream();
            // Measured right after getInputStream, so it covers connecting and waiting for the
            // response but not reading the body.
            mTaskExecTime = System.currentTimeMillis() - beginTime;
            // The temp file shares the target's parent directory, so this also creates the
            // target's folder.
            FileUtil.createDirFile(tmpDownloadFile.getParent());
            os = new BufferedOutputStream(
                    new FileOutputStream(tmpDownloadFile));
            int len = 0;
            while (inputStream != null && (len = inputStream.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            // 重命名
            if (!tmpDownloadFile.renameTo(downloadFile)) {
                throw new IOException("Cannot rename temp file to : "
                        + downloadfilePath);
            }
            success = true;

        } catch (Exception e) {
            // Removes any file at the target path so that a failed run reports failure with
            // nothing left there.
            if (downloadFile != null && downloadFile.exists()) {
                downloadFile.delete();
            }
            // Joins both forms of the exception, for example "java.io.IOException: x||x".
            mExceptionMsg = e.toString() + "||" + e.getMessage();
            Logger.i("net", "ReaderDownloadTask get Icon Failed" + mExceptionMsg);
        } finally {
            // temp files are not necessary
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // After a successful rename the temp file is gone, so this only deletes leftovers from
            // failed or interrupted runs.
            if (tmpDownloadFile != null && tmpDownloadFile.exists()) {
                tmpDownloadFile.delete();
            }
            // The strong listener is notified before the weak one, and both get the same success
            // flag.
            if (mStrongRefListener != null) {
                mStrongRefListener.onDone(success);
            }
            if (mListenerWeakRef != null) {
                SpeechStateListener listener = mListenerWeakRef.get();
                if (listener != null) {
                    listener.onDone(success);
                }
            }
        }
    }

    public void setListener(SpeechStateListener listener) {
        // Each call replaces the previous weak listener; passing null yields no callbacks.
        this.mListenerWeakRef = new WeakReference<SpeechStateListener>(listener);
    }

    public void setStrongRefListener(SpeechStateListener listener) {
        this.mStrongRefListener = listener;
    }
}
