/*
 * Shows a voice message's length and, when there is one, the text it was turned into, and makes a
 * tap on the bubble toggle playback through the shared AudioPlayer. Playback uses a local file
 * when one exists. Otherwise the sound is downloaded first, and the new path is stored on the
 * message so later taps play it directly.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMSoundElem;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.io.File;

/**
 * A voice message: its length; a tap plays it (downloading it first), and the text it was turned
 * into, when it was.
 */
public class MessageAudioHolder extends MessageContentHolder {

    private final TextView durationText;
    private final TextView audioText;

    public MessageAudioHolder(View itemView) {
        super(itemView);
        // The content layout is inflated once for the holder's life; each bind only changes its
        // texts and the tap action.
        View content = setVariableLayout(R.layout.message_adapter_content_audio);
        durationText = content.findViewById(R.id.audio_time_tv);
        audioText = content.findViewById(R.id.audio_text_tv);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        if (msg.getTimMessage() == null || msg.getTimMessage().getSoundElem() == null) {
            return;
        }
        final V2TIMSoundElem elem = msg.getTimMessage().getSoundElem();
        // A length of 0 still shows 1'', while 12 shows 12''.
        durationText.setText(Math.max(1, elem.getDuration()) + "''");
        audioText.setVisibility(TextUtils.isEmpty(msg.getAudioText()) ? View.GONE : View.VISIBLE);
        audioText.setText(msg.getAudioText());
        // This replaces the click listener MessageContentHolder set just before, so a tap plays
        // the voice instead of reaching onMessageClick.
        msgContentFrame.setOnClickListener(v -> play(msg, elem));
    }

    private void play(final MessageInfo msg, V2TIMSoundElem elem) {
        // Any playing sound, this one or another, is stopped and nothing new starts, so a second
        // tap works as stop.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stopPlay();
            return;
        }
        // The path stored on the message from an earlier download comes first, then the element's
        // own path.
        String path = !TextUtils.isEmpty(msg.getDataPath()) ? msg.getDataPath() : elem.getPath();
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            AudioPlayer.getInstance().startPlay(path);
            return;
        }
        final String download = TUIKitConstants.MEDIA_DIR + "/record/download/" + elem.getUUID();
        // The download folder may not exist yet, so it is created first.
        new File(download).getParentFile().mkdirs();
        elem.downloadSound(download, new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
            }

            @Override
            public void onSuccess() {
                msg.setDataPath(download);
                AudioPlayer.getInstance().startPlay(download);
            }

            @Override
            public void onError(int code, String desc) {
                // A failed download is only logged, and the tap has no other effect.
                TUIKitLog.w("MessageAudioHolder", "download failed: " + code + " " + desc);
            }
        });
    }
}
