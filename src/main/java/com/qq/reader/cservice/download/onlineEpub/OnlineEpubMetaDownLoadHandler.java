/*
 * Fetches a book's EPUB meta file in two asynchronous steps, both run on ReaderTaskExecutor: an
 * OnlineEpubQueryMetaTask first asks for a download URL for bookId, and only if that URL is
 * non-empty does a ReaderDownloadTask save it to filePath. The listener gets onMetaLoaded only
 * when the download reports success and the file exists with a non-zero length. It gets
 * onMetaLoadFailed for a query error, an empty URL, a failed download or a missing or empty file.
 * The file is queued for deletion right after onMetaLoaded returns, so a listener that reads it
 * later may find it gone.
 */
package com.qq.reader.cservice.download.onlineEpub;

import android.text.TextUtils;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderDownloadTask;
import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.common.utils.Utility;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.MetaLoadListener;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.SpeechStateListener;

public class OnlineEpubMetaDownLoadHandler {

    public String bookId;
    public String filePath;
    /**
     * May be null; both notify methods then skip the call, so the download still runs but nobody
     * is told the outcome.
     */
    public MetaLoadListener callback;

    public OnlineEpubMetaDownLoadHandler(String bid, String file, MetaLoadListener callback) {
        this.bookId = bid;
        this.filePath = file;
        this.callback = callback;
    }

    /**
     * Entry point; the object holds no running flag, so each call starts a fresh query and
     * download.
     */
    public void start() {
        queryMeta();
    }

    public final void queryMeta() {
        ReaderTaskExecutor.getInstance().execute(new OnlineEpubQueryMetaTask(bookId, filePath,
            new OnlineEpubQueryMetaTask.QueryCallback() {
            @Override
            public void onFailure() {
                notifyFailure();
            }

            @Override
            public void onResult(OnlineEpubQueryMetaTask.MetaInfo info) {
                // An empty cosUrl ends the flow here by calling onMetaLoadFailed.
                if(!TextUtils.isEmpty(info.cosUrl)) {
                    downloadMeta(info.cosUrl);
                } else {
                    notifyFailure();
                }
            }
        }));
    }

    public final void downloadMeta(String url) {
        // The download writes to the same filePath that the success check and the deletion use
        // afterwards.
        final ReaderDownloadTask task = new ReaderDownloadTask(ReaderApplication.getContext(), filePath, url);
        task.setStrongRefListener(new SpeechStateListener() {
            @Override
            public void onStart() {
                //do nothing
            }

            @Override
            public void onDone(boolean isSuccess) {
                if(isSuccess) {
                    File f = new File(filePath);
                    // A success flag alone is not trusted: a missing or zero-length file is
                    // reported as a failed request, together with the task's exception message,
                    // and treated as a failure.
                    if(f.exists() && f.length() > 0) {
                        RDM.onUserAction("event_epub_meta_info_request", true, task.getTaskExecTime(), 0, null, ReaderApplication.getContext());
                        notifySuccess();
                        // Deletion is queued only after the listener has been notified, and it
                        // runs on the executor, so it is not ordered against any work the listener
                        // starts.
                        deleteMetaFile(f);
                    } else {
                        Map<String, String> reportMap = new HashMap<>();
                        reportMap.put("Exception", task.getExceptionMsg());
                        RDM.onUserAction("event_epub_meta_info_request", false, task.getTaskExecTime(), 0, reportMap, ReaderApplication.getContext());
                        notifyFailure();
                    }
                } else {
                    notifyFailure();
                }

            }
        });
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public final void notifySuccess() {
        if(callback != null) {
            callback.onMetaLoaded();
        }
    }

    public final void notifyFailure() {
        if(callback != null) {
            callback.onMetaLoadFailed();
        }
    }

    public final void deleteMetaFile(final File f) {
        ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
            @Override
            public void run() {
                Utility.deleteFile(f);
            }
        });
    }
}
