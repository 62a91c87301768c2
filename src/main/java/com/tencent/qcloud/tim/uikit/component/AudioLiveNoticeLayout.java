/*
 * A chat-screen banner with two collapsible sections: one for an ongoing group voice call and one
 * for the group's live rooms. Each section starts as a compact tip row; tapping it hides the row
 * and expands a detail panel, and the cancel or fold buttons collapse it again. Callers push data
 * through updateAudioInfo and updateLiveInfo, which refill lists shared by reference with two
 * RecyclerView adapters and refresh the count text. The show and hide methods toggle each whole
 * section together with its divider. Joining is handed to the registered AudioListener or
 * GroupLiveListener, and removing a live room goes through a confirmation dialog that edits the
 * shared list in place.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.chat.base.LiveRoomInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.AudioCallUser;
import com.tencent.zx.api.util.NetWorkUtil;
import com.tencent.zx.res.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * The layout is its own click listener for every toggle view registered in init, and onClick tells
 * the sources apart by comparing view ids.
 */
public class AudioLiveNoticeLayout extends LinearLayout implements View.OnClickListener {
    private RelativeLayout rlAudioNoticeTip;
    private LinearLayout lLAudioNoticeLayout;
    private RelativeLayout rlLiveNoticeTip;
    private LinearLayout llLiveNoticeLayout;
    private LinearLayout llChatFold;
    private TextView tvAudioCount;
    private TextView tvLiveCount;
    private TextView tvAudioCancel;
    private TextView tvAudioAdd;
    private View mDividerMiddle;
    private View mDivider;
    /**
     * Shared by reference with mAudioAdapter, which reads it directly, so updateAudioInfo must
     * change this list in place rather than replace it.
     */
    private final List<AudioCallUser> mAudioList = new ArrayList<>();
    /**
     * The same list object becomes LiveAdapter.mDataList, so a removal through the delete dialog
     * also shrinks this list, and item clicks read from it.
     */
    final List<LiveRoomInfo> mLiveList = new ArrayList<>();
    private AudioAdapter mAudioAdapter;
    LiveAdapter mLiveAdapter;
    private AudioListener mAudioListener;

    GroupLiveListener mGroupLiveListener;

    /**
     * Extra keys for the route built in startDefaultGroupLiveAudience.
     */
    public static final String ROOM_TITLE = "room_title";
    public static final String GROUP_ID = "group_id";
    public static final String ROOM_ID = "room_id";
    public static final String USE_CDN_PLAY = "use_cdn_play";
    public static final String ANCHOR_ID = "anchor_id";
    public static final String PUSHER_NAME = "pusher_name";
    public static final String COVER_PIC = "cover_pic";
    public static final String PUSHER_AVATAR = "pusher_avatar";
    public static final String BIZ_ID = "bizId";

    /**
     * Every constructor calls init, so all child views and adapters exist before any public method
     * can run.
     */
    public AudioLiveNoticeLayout(Context context) {
        super(context);
        init();
    }


    public AudioLiveNoticeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioLiveNoticeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void onClick(View v) {

        // Tapping the audio tip row collapses it into the expanded join panel; the panel's cancel
        // and add buttons reverse this.
        if (v.getId() == rlAudioNoticeTip.getId()) {
            rlAudioNoticeTip.setVisibility(GONE);
            lLAudioNoticeLayout.setVisibility(VISIBLE);
        } else if (v.getId() == tvAudioCancel.getId()) {
            rlAudioNoticeTip.setVisibility(VISIBLE);
            lLAudioNoticeLayout.setVisibility(GONE);
        } else if (v.getId() == tvAudioAdd.getId()) {
            rlAudioNoticeTip.setVisibility(VISIBLE);
            lLAudioNoticeLayout.setVisibility(GONE);
            // Connectivity is checked only after the panel has collapsed, so the panel closes even
            // when the join is refused. With neither Wi-Fi nor a mobile connection a network-error
            // toast is shown and onJoin is not called.
            boolean isNetAvail = NetWorkUtil.isWifiConnection(getContext()) || NetWorkUtil.isStationConnection(getContext());
            if (!isNetAvail) {
                ToastUtil.showToast("网络异常，请稍后重试");
                return;
            }
            // Without a registered AudioListener the add button only collapses the panel.
            if (mAudioListener != null) {
                mAudioListener.onJoin();
            }
        } else if (v.getId() == rlLiveNoticeTip.getId()) {
            rlLiveNoticeTip.setVisibility(GONE);
            llLiveNoticeLayout.setVisibility(VISIBLE);
        } else if (v.getId() == llChatFold.getId()) {
            llLiveNoticeLayout.setVisibility(GONE);
            rlLiveNoticeTip.setVisibility(VISIBLE);
        }
    }

    /**
     * Passing null clears the listener, which turns the add button into a plain collapse.
     */
    public void setAudioListener(AudioListener audioListener) {
        mAudioListener = audioListener;
    }

    public void setGroupLiveListener(GroupLiveListener groupLiveListener) {
        mGroupLiveListener = groupLiveListener;
    }

    /**
     * The layout is inflated with this view as its root, so its children attach directly under
     * this LinearLayout. onClick and the update methods dereference the fields found here, so init
     * has to finish first.
     */
    private void init() {
        View view = View.inflate(getContext(), R.layout.audio_live_chat_notice_layout, this);

        rlAudioNoticeTip = view.findViewById(R.id.rl_audio_call_notice_tip);
        lLAudioNoticeLayout = view.findViewById(R.id.ll_audio_call_notice);

        tvAudioCount = view.findViewById(R.id.tv_audio_count);
        tvLiveCount = view.findViewById(R.id.tv_live_count);
        tvAudioCancel = view.findViewById(R.id.tv_cancel);
        tvAudioAdd = view.findViewById(R.id.tv_add);
        mDivider = view.findViewById(R.id.divider);
        mDividerMiddle = view.findViewById(R.id.divider_middle);


        rlLiveNoticeTip = view.findViewById(R.id.rl_live_room_notice_tip);
        llLiveNoticeLayout = view.findViewById(R.id.ll_live_room_notice);
        llChatFold = view.findViewById(R.id.ll_live_fold);

        rlAudioNoticeTip.setOnClickListener(this);
        tvAudioCancel.setOnClickListener(this);
        tvAudioAdd.setOnClickListener(this);

        rlLiveNoticeTip.setOnClickListener(this);
        // The expanded live panel gets this listener too, but onClick has no branch for its id, so
        // tapping the panel itself changes nothing.
        llLiveNoticeLayout.setOnClickListener(this);
        llChatFold.setOnClickListener(this);

        RecyclerView rvAudioList = view.findViewById(R.id.rv_audio_list);
        // Audio participants are shown as a horizontal strip of avatars, and live rooms as a
        // vertical list.
        rvAudioList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mAudioAdapter = new AudioAdapter(mAudioList, getContext());
        rvAudioList.setAdapter(mAudioAdapter);

        RecyclerView rvLiveList = view.findViewById(R.id.rv_live_list);
        rvLiveList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mLiveAdapter = new LiveAdapter(mLiveList);
        rvLiveList.setAdapter(mLiveAdapter);
    }

    /**
     * Hides the tip row, the expanded panel and the middle divider, which removes the audio
     * section entirely.
     */
    public void hideAudioCallNotice() {
        rlAudioNoticeTip.setVisibility(GONE);
        mDividerMiddle.setVisibility(GONE);
        lLAudioNoticeLayout.setVisibility(GONE);
    }

    /**
     * Restores the section in its collapsed state, with the tip row shown and the panel gone,
     * whatever state it was in before.
     */
    public void showAudioNotice() {
        rlAudioNoticeTip.setVisibility(VISIBLE);
        mDividerMiddle.setVisibility(VISIBLE);
        lLAudioNoticeLayout.setVisibility(GONE);
    }

    /**
     * Hides the live section and the divider belonging to it.
     */
    public void hideLiveNotice() {
        rlLiveNoticeTip.setVisibility(GONE);
        mDivider.setVisibility(GONE);
        llLiveNoticeLayout.setVisibility(GONE);
    }

    public void showLiveNotice() {
        rlLiveNoticeTip.setVisibility(VISIBLE);
        mDivider.setVisibility(VISIBLE);
        llLiveNoticeLayout.setVisibility(GONE);
    }

    /**
     * The count text comes from totalUser rather than from the list size. For example, 3 avatars
     * with totalUser 5 show "5" followed by the suffix. The list is cleared and refilled in place,
     * then the whole adapter is refreshed.
     */
    public void updateAudioInfo(List<AudioCallUser> userInfoList, int totalUser) {
        mAudioList.clear();
        String userNum = "个人正在语音通话";
        String infoString = totalUser + userNum;
        tvAudioCount.setText(infoString);
        mAudioList.addAll(userInfoList);
        mAudioAdapter.notifyDataSetChanged();
    }

    public interface AudioListener {
        void onJoin();
    }

    public interface GroupLiveListener {
        void onJoinLive(LiveRoomInfo roomInfo);
    }

    /**
     * Here the count is liveList.size(), so 2 rooms show "2" followed by the suffix. This method
     * does not change visibility; callers pair it with showLiveNotice or hideLiveNotice.
     */
    public void updateLiveInfo(List<LiveRoomInfo> liveList) {
        mLiveList.clear();
        String userNum = "个人正在群直播";
        String infoString = liveList.size() + userNum;
        tvLiveCount.setText(infoString);
        mLiveList.addAll(liveList);
        mLiveAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the single avatar image of an audio_call_tip_item_layout row.
     */
    public static class AudioViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;

        public AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
        }
    }

    /**
     * Caches the avatar, room title, anchor name and remove icon of one live-room row.
     */
    public static class LiveViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivAvatar;
        public TextView tvRoomName;
        public TextView tvAnchorName;
        public ImageView ivRemove;

        public LiveViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_user_avatar);
            tvRoomName = itemView.findViewById(R.id.tv_room_name);
            tvAnchorName = itemView.findViewById(R.id.tv_anchor_name);
            ivRemove = itemView.findViewById(R.id.iv_remove);
        }
    }

    /**
     * Renders mDataList as handed in, without copying it, so changes made by the owner show up
     * after a notify call.
     */
    public static class AudioAdapter extends RecyclerView.Adapter<AudioViewHolder> {
        private final List<AudioCallUser> mDataList;
        private final Context mContext;
        private final LayoutInflater mInflater;

        public AudioAdapter(List<AudioCallUser> dataList, Context context) {
            mDataList = dataList;
            mContext = context;
            mInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public AudioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.audio_call_tip_item_layout, parent, false);
            return new AudioViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
            // Each participant's avatar URL is loaded through GlideEngine's corner-image helper
            // with the arguments null and 10.0F.
            GlideEngine.loadCornerImage(holder.ivAvatar, mDataList.get(position).getAvatar(),null,10.0F);
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }
    }

    /**
     * Builds an ARouter route to the default group-live audience screen and passes the room's
     * title, group, room, sponsor and biz ids under the key constants. CDN playback is fixed to
     * false and the cover and avatar are empty. NEW_TASK lets the start come from a non-Activity
     * context, and SINGLE_TOP reuses the screen if it is already on top.
     */
    private void startDefaultGroupLiveAudience(LiveRoomInfo roomInfo) {
        Postcard postcard = ARouter.getInstance().build("/tuikit/DefaultGroupLiveAudienceActivity");
        postcard.withString(ROOM_TITLE, roomInfo.getTitle());
        postcard.withString(GROUP_ID, roomInfo.getGroupId());
        postcard.withString(ROOM_ID, roomInfo.getRoomId());
        postcard.withBoolean(USE_CDN_PLAY, false);
        postcard.withString(ANCHOR_ID, roomInfo.getSponsorId());
        postcard.withString(PUSHER_NAME, roomInfo.getSponsorName());
        postcard.withString(COVER_PIC, "");
        postcard.withString(PUSHER_AVATAR, "");
        postcard.withString(BIZ_ID, roomInfo.getBizId());
        postcard.withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        postcard.navigation();
    }

    /**
     * Declared as an inner class so its listeners can reach the outer getContext, hideLiveNotice,
     * mLiveAdapter and mGroupLiveListener. Its inflater is built from the application context.
     */
    public class LiveAdapter extends RecyclerView.Adapter<LiveViewHolder> {
        final List<LiveRoomInfo> mDataList;
        private final LayoutInflater mInflater;

        public LiveAdapter(List<LiveRoomInfo> dataList) {
            mDataList = dataList;
            mInflater = LayoutInflater.from(TUIKit.getAppContext());
        }

        @NonNull
        @Override
        public LiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.group_live_tip_item_layout, parent, false);
            return new LiveViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LiveViewHolder holder, int position) {
            LiveRoomInfo liveRoomInfoLayout = mDataList.get(position);
            GlideEngine.loadCornerImage(holder.ivAvatar, liveRoomInfoLayout.getSponsorImage(),null,10.0F);
            holder.tvRoomName.setText(liveRoomInfoLayout.getTitle());
            holder.tvAnchorName.setText(liveRoomInfoLayout.getSponsorName());
            // The remove icon opens a confirmation dialog built with the layout's own context. The
            // removal itself happens only in the confirm callback.
            holder.ivRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final DelLiveDialog delLiveDialog = new DelLiveDialog(getContext());
                    // Confirming removes the room from the list and hides the notice once it is empty
                    delLiveDialog.setListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // List.remove(Object) drops the first element equal to this room. The
                            // full adapter refresh then rebinds the remaining rows, so their click
                            // handlers capture the new positions.
                            mDataList.remove(liveRoomInfoLayout);
                            mLiveAdapter.notifyDataSetChanged();
                            // Removing the last room hides the whole live section, including its
                            // divider.
                            if (mDataList.size() == 0) {
                                hideLiveNotice();
                            }
                            delLiveDialog.dismiss();
                        }
                    });
                    delLiveDialog.show();
                }
            });

            // A row click only reports the room at the bound position to GroupLiveListener;
            // starting or joining the room is up to that listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGroupLiveListener != null) {
                        mGroupLiveListener.onJoinLive(mLiveList.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataList.size();
        }
    }

    /**
     * A confirmation dialog where cancel dismisses it directly, while confirm only forwards the
     * click to the listener. The listener must therefore dismiss the dialog itself, as the one set
     * in LiveAdapter does.
     */
    public class DelLiveDialog extends Dialog {
        private View.OnClickListener mListener;

        public DelLiveDialog(Context context) {
            super(context);
            init(context);
        }

        public DelLiveDialog(Context context, int themeResId) {
            super(context, themeResId);
            init(context);
        }

        private void onCancelClicked(View v) {
            dismiss();
        }

        private void onConfirmClicked(View v) {
            if (mListener != null) {
                mListener.onClick(v);
            }
        }

        private void init(Context context) {
            // The view is inflated with no parent and then set as the whole dialog content.
            final View view = LayoutInflater.from(context).inflate(R.layout.dialog_del_group_live, null);
            view.findViewById(R.id.tv_cancel).setOnClickListener(v -> onCancelClicked(v));
            view.findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmClicked(v));
            setContentView(view);
        }

        /**
         * Set this before the dialog is shown; with no listener, confirm does nothing and the
         * dialog stays open.
         */
        public void setListener(View.OnClickListener listener) {
            mListener = listener;
        }

    }



}
