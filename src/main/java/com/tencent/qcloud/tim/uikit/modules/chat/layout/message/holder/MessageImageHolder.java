/*
 * Shows an image message, or a video's cover with its length and a play mark, sized to the
 * picture's shape. A picture already on the device is loaded at once. Otherwise the image's
 * thumbnail or the video's snapshot is downloaded and its path stored on the message; it is shown
 * only if this holder still shows that message. Failed downloads are only logged.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ImageUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * An image or video message: the picture (the video's cover with its length and a play mark),
 * downloaded when it is not on the device yet.
 */
public class MessageImageHolder extends MessageContentHolder {

    /**
     * Divided by 3 and scaled by screen density to give the longest side: at density 3 that is 540
     * px, at density 2 it is 360 px.
     */
    private static final int DEFAULT_MAX_SIZE = 540;

    /**
     * Videos (UUIDs) being downloaded now.
     */
    public static final List<String> downloadVideo = new ArrayList<>();

    private final ImageView contentImage;
    private final ImageView videoPlayBtn;
    private final TextView videoDurationText;
    /**
     * The message of the latest bind. Download callbacks compare against it because the holder may
     * have been recycled for another message by the time they finish.
     */
    private MessageInfo boundMsg;

    public MessageImageHolder(View itemView) {
        super(itemView);
        View content = setVariableLayout(R.layout.message_adapter_content_image);
        contentImage = content.findViewById(R.id.content_image_iv);
        videoPlayBtn = content.findViewById(R.id.video_play_btn);
        videoDurationText = content.findViewById(R.id.video_duration_tv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // Drops the bubble background MessageContentHolder set, so the picture has no bubble.
        msgContentFrame.setBackground(null);
        boundMsg = msg;
        // Clears the previous message's picture, so a recycled row shows nothing until this one
        // loads.
        contentImage.setImageDrawable(null);
        resize(msg);
        V2TIMMessage timMessage = msg.getTimMessage();
        if (msg.getMsgType() == MessageInfo.MSG_TYPE_IMAGE) {
            videoPlayBtn.setVisibility(View.GONE);
            videoDurationText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg.getDataPath()) && new File(msg.getDataPath()).exists()) {
                GlideEngine.loadCornerImage(contentImage, msg.getDataPath(), null, 4);
                return;
            }
            if (timMessage == null || timMessage.getImageElem() == null) {
                return;
            }
            for (V2TIMImageElem.V2TIMImage image : timMessage.getImageElem().getImageList()) {
                // Only thumbnails are fetched; each one in the list is downloaded to a path made
                // from its UUID and type.
                if (image.getType() == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {
                    final String path = ImageUtil.generateImagePath(image.getUUID(), image.getType());
                    image.downloadImage(path, downloaded(() -> {
                        // Stored even when the row has moved on, so the next bind of this message
                        // loads from disk.
                        msg.setDataPath(path);
                        if (boundMsg == msg) {
                            GlideEngine.loadCornerImage(contentImage, path, null, 4);
                        }
                    }));
                }
            }
        } else {
            videoPlayBtn.setVisibility(View.VISIBLE);
            videoDurationText.setVisibility(View.VISIBLE);
            if (timMessage == null || timMessage.getVideoElem() == null) {
                return;
            }
            V2TIMVideoElem videoElem = timMessage.getVideoElem();
            videoDurationText.setText(DateTimeUtil.formatSecondsTo00(videoElem.getDuration()));
            if (!TextUtils.isEmpty(msg.getDataPath()) && new File(msg.getDataPath()).exists()) {
                GlideEngine.loadCornerImage(contentImage, msg.getDataPath(), null, 4);
                return;
            }
            // For a video, the data path stored on the message becomes its cover snapshot, not the
            // video file.
            final String path = TUIKitConstants.IMAGE_DOWNLOAD_DIR + videoElem.getSnapshotUUID();
            videoElem.downloadSnapshot(path, downloaded(() -> {
                msg.setDataPath(path);
                if (boundMsg == msg) {
                    GlideEngine.loadCornerImage(contentImage, path, null, 4);
                }
            }));
        }
    }

    private void resize(MessageInfo msg) {
        ViewGroup.LayoutParams params = contentImage.getLayoutParams();
        int max = (int) (DEFAULT_MAX_SIZE / 3f * rootView.getResources().getDisplayMetrics().density);
        int w = msg.getImgWidth();
        int h = msg.getImgHeight();
        // A missing or zero width or height gives a square of max on each side.
        if (w <= 0 || h <= 0) {
            params.width = max;
            params.height = max;
        } else if (w >= h) {
            // The longer side takes max and the other keeps the ratio through integer division:
            // 400×200 at max 540 gives 540×270, and 300×600 gives 270×540.
            params.width = max;
            params.height = max * h / w;
        } else {
            params.height = max;
            params.width = max * w / h;
        }
        contentImage.setLayoutParams(params);
    }

    /**
     * Wraps a success action in an SDK callback; progress is ignored and errors are only logged,
     * so on failure the row keeps its empty picture.
     */
    private static V2TIMDownloadCallback downloaded(Runnable onSuccess) {
        return new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
            }

            @Override
            public void onSuccess() {
                onSuccess.run();
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.w("MessageImageHolder", "download failed: " + code + " " + desc);
            }
        };
    }
}
