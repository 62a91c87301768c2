// Stand-in for Tencent Cloud VOD's short-video upload library (TXUGCPublish, not served). No cloud is reached:
// publishVideo checks the signature and the files as the library does, then "uploads" to this device, giving
// the video a fresh id and the file addresses of the video and its cover, and reports progress and completion
// on the main thread.
package com.tencent.zx.main.videoupload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.UUID;

public class TXUGCPublish {
    /** publishVideo's answers: accepted, a publish already running, a bad parameter. */
    public static final int PUBLISH_OK = 0;
    public static final int PUBLISH_BUSY = 1009;
    public static final int PUBLISH_PARAM_INVALID = 1012;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXUGCPublishTypeDef.ITXVideoPublishListener listener;
    private Runnable pending;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        this.listener = listener;
    }

    public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
        if (pending != null) {
            return PUBLISH_BUSY;
        }
        if (param == null || TextUtils.isEmpty(param.signature) || TextUtils.isEmpty(param.videoPath)
                || !new File(param.videoPath).isFile()) {
            return PUBLISH_PARAM_INVALID;
        }
        final File video = new File(param.videoPath);
        final File cover = TextUtils.isEmpty(param.coverPath) ? null : new File(param.coverPath);
        pending = () -> {
            pending = null;
            TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
            result.retCode = 0;
            result.descMsg = "";
            result.videoId = UUID.randomUUID().toString().replace("-", "");
            result.videoURL = Uri.fromFile(video).toString();
            result.coverURL = cover != null && cover.isFile() ? Uri.fromFile(cover).toString() : "";
            if (listener != null) {
                listener.onPublishProgress(video.length(), video.length());
                listener.onPublishComplete(result);
            }
        };
        handler.post(pending);
        return PUBLISH_OK;
    }

    public void canclePublish() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }
}
