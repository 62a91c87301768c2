/*
 * Renders a live-room chat message card and sends taps either to starting a broadcast or to
 * joining one as a viewer. onDraw inflates the card, fills its title and status from the
 * LiveMessageInfo, and attaches a ViewClickListener. That listener calls createRoom when the
 * current user is the anchor and checkRoomExist otherwise. checkRoomExist asks RoomManager to
 * update the room, and only on success calls enterRoom, which launches the audience screen with
 * extras taken from the message. Every launch uses the application instance as its context.
 */
package com.tencent.zx.group.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.group.info.LiveMessageInfo;
import com.tencent.qcloud.tim.tuikit.live.TUIKitLive;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.DefaultGroupLiveAnchorActivity;
import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.DefaultGroupLiveAudienceActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.im.RoomManager;
import com.tencent.zx.group.R;

public class LiveGroupTIMUIController {
    private static final String TAG = LiveGroupTIMUIController.class.getSimpleName();
    
    /**
     * Opens the anchor screen for the given group, using the application instance as context.
     */
    static void createRoom(String groupId) {
        //创建房间
        DefaultGroupLiveAnchorActivity.start(BaseApplication.getInstance(), groupId);
    }

    static void checkRoomExist(final LiveMessageInfo info) {
        // The room update doubles as an existence check: success opens the audience screen, while
        // any failure code only shows the live-is-over toast and opens no screen.
        RoomManager.getInstance().updateRoom(info.roomId, "groupLive", new RoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
                enterRoom(info);
            }

            @Override
            public void onFailed(int code, String msg) {
                ToastUtil.toastShortMessage(TUIKitLive.getAppContext().getString(R.string.live_is_over));
            }
        });
    }

    private static void enterRoom(LiveMessageInfo info) {
        Intent enterLiveIntent = new Intent(BaseApplication.getInstance(), DefaultGroupLiveAudienceActivity.class);
        // The activity is started from the application context rather than from an Activity, and
        // Android requires NEW_TASK in that case or startActivity throws.
        enterLiveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        enterLiveIntent.putExtra("room_title", info.roomName);
        //use groupId as roomId
        enterLiveIntent.putExtra("group_id", info.roomId);
        enterLiveIntent.putExtra("use_cdn_play", false);
        enterLiveIntent.putExtra("anchor_id", info.anchorId);
        enterLiveIntent.putExtra("pusher_name", info.anchorName);
        enterLiveIntent.putExtra("cover_pic", info.roomCover);
        enterLiveIntent.putExtra("pusher_avatar", info.roomCover);
        BaseApplication.getInstance().startActivity(enterLiveIntent);
    }

    public static void onDraw(ICustomMessageViewGroup parent, final LiveMessageInfo info, final String groupId) {
        // Inflated with a null root and then handed to the parent through addMessageContentView.
        View messageView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.message_adapter_content_trtc, null, false);
        parent.addMessageContentView(messageView);
        TextView mTitleTv = messageView.findViewById(R.id.msg_tv_live_name);
        TextView mLiveStatusText = messageView.findViewById(R.id.msg_tv_live_status);

        // Computed even when info is present, but it is only shown by the listener when info is
        // null.
        final String text = BaseApplication.getInstance().getString(R.string.no_support_msg);
        if (info != null) {
            // The title prefers the anchor name followed by the live suffix; a null or empty
            // anchor name falls back to the room name.
            if(!TextUtils.isEmpty(info.anchorName)) {
                mTitleTv.setText(info.anchorName + BaseApplication.getInstance().getString(R.string.live));
            } else {
                mTitleTv.setText(info.roomName);
            }
            // Only roomStatus 1 counts as live; any other value, 0 included, shows the stopped
            // text.
            mLiveStatusText.setText(info.roomStatus == 1 ? BaseApplication.getInstance().getString(R.string.living) : BaseApplication.getInstance().getString(R.string.stop_live));
        }
        // The listener is attached even when info is null, so a tap then shows the
        // unsupported-message toast instead of navigating.
        messageView.setClickable(true);
        messageView.setOnClickListener(new ViewClickListener(info, text, groupId));
    }
}
