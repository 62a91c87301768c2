package com.tencent.liteav.model;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

/**
 * Audio and video calls between the app's users, one at a time.
 */
public interface ITRTCAVCall {

    int TYPE_AUDIO_CALL = 1;
    int TYPE_VIDEO_CALL = 2;

    void addListener(TRTCAVCallListener listener);

    void removeListener(TRTCAVCallListener listener);

    /**
     * Invites the users; groupId is the group the call belongs to (null for a one-to-one call).
     */
    void groupCall(List<String> userIdList, int type, String groupId);

    /**
     * Joins the running audio call of a group.
     */
    void joinGroupCall(String groupId);

    void accept();

    void reject();

    void hangup();

    void setMicMute(boolean isMute);

    void setHandsFree(boolean isHandsFree);

    void openCamera(boolean isFrontCamera, TXCloudVideoView view);

    void closeCamera();

    void startRemoteView(String userId, TXCloudVideoView view);

    void stopRemoteView(String userId);
}
