/*
 * Checks that an EPUB metadata file exists at a local path and fetches it when it is absent. If
 * the file exists, the method returns true at once. With queryMeta set, it also starts a
 * background query that compares the server's md5 with a hash of the local file and reports a
 * mismatch through the listener's onFailure. If the file is missing, the method calls onStart,
 * starts a download handler that gets the same listener, and returns false.
 */
package com.qq.reader.readengine.kernel.epublib;

import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderIOTask;
import com.qq.reader.cservice.download.onlineEpub.OnlineEpubMetaDownLoadHandler;
import com.qq.reader.cservice.download.onlineEpub.OnlineEpubQueryMetaTask;

import java.io.File;

import unnamed.FileUtilsHelper;
import unnamed.MetaLoadListener;
import unnamed.ReaderTaskExecutor;

public class EPubMetaContentProcessor {
    public static boolean ensureBookMeta(String url, String filePath, boolean queryMeta, final MetaLoadListener listener) {
        if (new File(filePath).exists()) {
            if (!queryMeta) {
                return true;
            }
            ReaderTaskExecutor.getInstance().execute(new OnlineEpubQueryMetaTask(url, filePath, new OnlineEpubQueryMetaTask.QueryCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onResult(OnlineEpubQueryMetaTask.MetaInfo metaInfo) {
                    // An empty md5 from the server skips the check. A null listener skips it too,
                    // since a mismatch would have nowhere to be reported.
                    if (!TextUtils.isEmpty(metaInfo.md5)) {
                        if (listener != null) {
                            ReaderTaskExecutor.getInstance().execute(new ReaderIOTask() {
                                @Override
                                public void run() {
                                    if (!metaInfo.md5.equalsIgnoreCase(FileUtilsHelper.computeMd5(new File(filePath)))) {
                                        listener.onFailure();
                                    }
                                }
                            });
                        }
                    }
                }
            }));
            return true;
        }
        if (listener != null) {
            listener.onStart();
        }
        new OnlineEpubMetaDownLoadHandler(url, filePath, listener).start();
        return false;
    }
}
