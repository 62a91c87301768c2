/*
 * Binds one forwarded chat message to a bubble row. It shows the left or right avatar by sender,
 * styles the avatars, name and bubble from the inherited properties with built-in fallbacks, fills
 * in the display name, and shows sending, failed and read state. For voice messages it also runs
 * the transcription panel, where a loading animation gives way to the text, plus the
 * convert-to-word and replay buttons. Clicks and long clicks go to the inherited
 * onItemLongClickListener. layoutViews ends by calling the abstract layoutVariableViews so
 * subclasses fill the bubble, and onDestroy clears the view references.
 */
package com.tencent.qcloud.tim.uikit.modules.forward.message;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.zx.base.aspect.click.DoubleClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 气泡布局基类
 */
public abstract class ForwardMessageContentHolder extends ForwardMessageEmptyHolder {
    /**
     * Written into the message through setCustomInt whenever a transcription is present, marking
     * the voice message as read.
     */
    private static final int READ = 1;
    public UserIconView leftUserIcon;
    public UserIconView rightUserIcon;
    public TextView usernameText;
    public LinearLayout msgContentLinear;
    public ProgressBar sendingProgress;
    public ImageView statusImage;
    public TextView isReadText;
    public TextView unreadAudioText;
    //语音按钮
    private RRelativeLayout rllAudioLeft;
    /**
     * Left-side views are used when the message is not the sender's own; the matching right-side
     * fields below are used for the sender's own messages.
     */
    private RLinearLayout rllTextLeft;
    private TextView tvAudioTextLeft;
    private ImageView ivTextAudioLeft;
    /**
     * After play_voice_message is set, its drawable is cast to AnimationDrawable, so that resource
     * must be a frame animation.
     */
    private ImageView ivLoadingLeft;

    private RRelativeLayout rllAudioRight;
    private RLinearLayout rllTextRight;
    private TextView tvAudioTextRight;
    private ImageView ivTextAudioRight;
    private ImageView ivLoadingRight;

    //语音切换文字
    public RTextView rtvConvertToWord;

    /**
     * Each view is looked up once here; findViewById gives null for ids the inflated layout lacks.
     * layoutViews relies on this: a null leftUserIcon marks the empty-message layout, and the
     * optional audio panels are null-checked before use.
     */
    public ForwardMessageContentHolder(View itemView) {
        super(itemView);
        rootView = itemView;

        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);

        usernameText = itemView.findViewById(R.id.user_name_tv);
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll);

        statusImage = itemView.findViewById(R.id.message_status_iv);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        isReadText = itemView.findViewById(R.id.is_read_tv);
        unreadAudioText = itemView.findViewById(R.id.audio_unread);

        rllAudioLeft = itemView.findViewById(R.id.rll_audio_left);
        rllTextLeft = itemView.findViewById(R.id.rll_text_left);
        tvAudioTextLeft = itemView.findViewById(R.id.tv_audio_text_left);
        ivTextAudioLeft = itemView.findViewById(R.id.iv_text_audio_left);
        ivLoadingLeft =  itemView.findViewById(R.id.iv_loading_left);

        rllAudioRight = itemView.findViewById(R.id.rll_audio_right);
        rllTextRight = itemView.findViewById(R.id.rll_text_right);
        tvAudioTextRight = itemView.findViewById(R.id.tv_audio_text_right);
        ivTextAudioRight = itemView.findViewById(R.id.iv_text_audio_right);
        ivLoadingRight =  itemView.findViewById(R.id.iv_loading_right);

        rtvConvertToWord = itemView.findViewById(R.id.rtv_convert_to_word);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        //空消息界面，无需展示气泡布局
        if (leftUserIcon == null) {
            // Returning here also skips super.layoutViews and layoutVariableViews, so nothing in
            // this row is bound.
            return;
        }

        super.layoutViews(msg, position);

        if (msg.isSelf()) {
            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.VISIBLE);
        } else {
            leftUserIcon.setVisibility(View.VISIBLE);
            rightUserIcon.setVisibility(View.GONE);
        }

        //设置头像
        if (properties.getAvatar() != 0) {
            // A zero resource id means no custom avatar, so both icons fall back to default_head.
            leftUserIcon.setDefaultImageResId(properties.getAvatar());
            rightUserIcon.setDefaultImageResId(properties.getAvatar());
        } else {
            leftUserIcon.setDefaultImageResId(R.drawable.default_head);
            rightUserIcon.setDefaultImageResId(R.drawable.default_head);
        }

        if (properties.getAvatarRadius() != 0) {
            leftUserIcon.setRadius(properties.getAvatarRadius());
            rightUserIcon.setRadius(properties.getAvatarRadius());
        } else {
            // With no configured radius, both avatars use a corner radius of 8.
            leftUserIcon.setRadius(8);
            rightUserIcon.setRadius(8);
        }

        // Applied only when the array has exactly two entries, read as width then height; for
        // example, {96, 96} sizes both icons to 96 by 96.
        if (properties.getAvatarSize() != null && properties.getAvatarSize().length == 2) {
            ViewGroup.LayoutParams avatarParams = leftUserIcon.getLayoutParams();
            avatarParams.width = properties.getAvatarSize()[0];
            avatarParams.height = properties.getAvatarSize()[1];
            leftUserIcon.setLayoutParams(avatarParams);

            avatarParams = rightUserIcon.getLayoutParams();
            avatarParams.width = properties.getAvatarSize()[0];
            avatarParams.height = properties.getAvatarSize()[1];
            rightUserIcon.setLayoutParams(avatarParams);
        }


        // Both icons get the message even though one of them is hidden.
        leftUserIcon.invokeInformation(msg);
        rightUserIcon.invokeInformation(msg);

        //显示用户名
        if (msg.isSelf()) {
            // A stored value of 0 counts as unset and takes the default; any other value goes
            // straight to setVisibility.
            if (properties.getRightNameVisibility() == 0) {//默认不显示
                usernameText.setVisibility(View.GONE);
            } else {
                usernameText.setVisibility(properties.getRightNameVisibility());
            }
        } else {
            if (properties.getLeftNameVisibility() == 0) {//默认群聊显示，好友聊天不显示
                if (msg.isGroup()) {
                    usernameText.setVisibility(View.VISIBLE);
                } else {
                    usernameText.setVisibility(View.GONE);
                }
            } else {
                usernameText.setVisibility(properties.getLeftNameVisibility());
            }
        }

        // Zero leaves the layout's own colour; the size check below works the same way.
        if (properties.getNameFontColor() != 0) {
            usernameText.setTextColor(properties.getNameFontColor());
        }

        if (properties.getNameFontSize() != 0) {
            usernameText.setTextSize(properties.getNameFontSize());
        }

        //设置用户名显示内容

        V2TIMMessage v2TIMMessage = msg.getTimMessage();
        // The name is the first non-empty value of name card, friend remark, nickname and sender
        // id. With an empty name card and a remark of "Al", the label shows "Al".
        if (!TextUtils.isEmpty(v2TIMMessage.getNameCard())) {
            usernameText.setText(v2TIMMessage.getNameCard());
        } else if (!TextUtils.isEmpty(v2TIMMessage.getFriendRemark())) {
            usernameText.setText(v2TIMMessage.getFriendRemark());
        } else if (!TextUtils.isEmpty(v2TIMMessage.getNickName())) {
            usernameText.setText(v2TIMMessage.getNickName());
        } else {
            usernameText.setText(v2TIMMessage.getSender());
        }

        // Holds at most one face URL; an empty list is still passed when there is none.
        List<Object> thumbUrls = new ArrayList<>();
        if (!TextUtils.isEmpty(v2TIMMessage.getFaceUrl())) {
            thumbUrls.add(v2TIMMessage.getFaceUrl());
        }

        // Only the visible icon gets the URLs.
        if (msg.isSelf()) {
            rightUserIcon.setIconUrls(thumbUrls);
        } else {
            leftUserIcon.setIconUrls(thumbUrls);
        }


        //设置消息阅读、发送状态
        if (msg.isSelf()) {
            // The spinner shows only for the sender's own messages that have neither failed nor
            // succeeded and are not yet read by the peer.
            if (msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL || msg.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS || msg.isPeerRead()) {
                sendingProgress.setVisibility(View.GONE);
            } else {
                sendingProgress.setVisibility(View.VISIBLE);
            }
        } else {
            sendingProgress.setVisibility(View.GONE);
        }

        if (msg.isSelf()) {
            // newDrawable from the constant state gives this row its own drawable instance instead
            // of reusing the configured object. A null bubble or constant state falls back to the
            // bundled resource.
            if (properties.getRightBubble() != null && properties.getRightBubble().getConstantState() != null) {
                msgContentFrame.setBackground(properties.getRightBubble().getConstantState().newDrawable());
            } else {
                msgContentFrame.setBackgroundResource(R.drawable.chat_bubble_myself);
            }
        } else {
            if (properties.getLeftBubble() != null && properties.getLeftBubble().getConstantState() != null) {
                msgContentFrame.setBackground(properties.getLeftBubble().getConstantState().newDrawable());
                msgContentFrame.setLayoutParams(msgContentFrame.getLayoutParams());
            } else {
                msgContentFrame.setBackgroundResource(R.drawable.chat_other_bg);
            }
        }

        // Every listener in this block is installed only when a listener exists;
        // notifyMessageClick depends on that because it does no null check itself.
        if(onItemLongClickListener != null){
            msgContentFrame.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onMessageLongClick(v,position,msg,null);
                    return true;
                }
            });
            msgContentFrame.setOnClickListener(view -> notifyMessageClick(position, msg, view));

            leftUserIcon.setOnClickListener(new View.OnClickListener() {
                @DoubleClick()
                @Override
                public void onClick(View v) {
                    onItemLongClickListener.onUserIconClick(v,position,msg);
                }
            });
            leftUserIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClickListener.onUserIconLongClick(v,position,msg);
                    return true;
                }
            });
            // The right avatar gets a click handler but no long-click handler.
            rightUserIcon.setOnClickListener(new View.OnClickListener() {
                @DoubleClick
                @Override
                public void onClick(View v) {
                    onItemLongClickListener.onUserIconClick(v,position,msg);
                }
            });
        }

        // Order matters: this block runs after the listener setup above, so a failed message's
        // click handler replaces the one set there; other messages keep it.
        if (msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {//消息发送失败
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setOnClickListener(view -> notifyStatusImageClick(position, msg, view));
            // Tapping a failed message opens the long-click path with a null extra view, instead
            // of the normal message click.
            msgContentFrame.setOnClickListener(new View.OnClickListener() {
				@DoubleClick
                @Override
                public void onClick(View v) {
                    if(onItemLongClickListener != null){
                        onItemLongClickListener.onMessageLongClick(msgContentFrame, position, msg,null);
                    }
                }
            });
        } else {
            statusImage.setVisibility(View.GONE);
            // When no listener exists, the content click is cleared; when one exists, the handler
            // set above is kept.
            if (onItemLongClickListener == null) {
                msgContentFrame.setOnClickListener(null);
            }
        }
        // The transcription panel shows only when audio text exists; it also hides the unread
        // label and the convert button.
        if (!TextUtils.isEmpty(msg.getAudioText())) {
            msg.setCustomInt(READ);
            unreadAudioText.setVisibility(View.GONE);
            rtvConvertToWord.setVisibility(View.GONE);
            if(msg.isSelf()){
                if(rllTextRight != null){
                    rllTextRight.setVisibility(View.VISIBLE);
                    // The long click is routed through the content frame, so the menu anchors on
                    // the bubble rather than on the text panel.
                    rllTextRight.setOnLongClickListener(view -> notifyRightTextLongClick(position, msg, view));
                }
                ivLoadingRight.setImageResource(R.drawable.play_voice_message);
                // The animation starts now. The posted task below stops it on a later turn of the
                // main loop, then hides the spinner and shows the text.
                final AnimationDrawable frameAnim = (AnimationDrawable) ivLoadingRight.getDrawable();
                frameAnim.start();
                if(!TextUtils.isEmpty(msg.getAudioText())){
                    ivLoadingRight.post(() -> finishRightAudioPlay(frameAnim, msg));
                }
            }else{
                if(rllTextLeft != null){
                    rllTextLeft.setVisibility(View.VISIBLE);
                    rllTextLeft.setOnLongClickListener(view ->  notifyLeftTextLongClick(position, msg, view));
                }
                ivLoadingLeft.setImageResource(R.drawable.play_voice_message);
                final AnimationDrawable frameAnim = (AnimationDrawable) ivLoadingLeft.getDrawable();
                frameAnim.start();
                if(!TextUtils.isEmpty(msg.getAudioText())){
                    ivLoadingLeft.post(() -> finishLeftAudioPlay(frameAnim, msg));
                }
            }
        }else{
           // Without a transcription, both text panels are hidden whatever the sender.
           if(rllTextRight != null) rllTextRight.setVisibility(View.GONE);
           if(rllTextLeft != null) rllTextLeft.setVisibility(View.GONE);
        }

        // The convert button's click is bound even when the button is hidden; the listener is
        // checked at click time.
        if(rtvConvertToWord != null){
            rtvConvertToWord.setOnClickListener(new View.OnClickListener() {
                @DoubleClick
                @Override
                public void onClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onAudioConvertToWord(v,position,msg);
                    }
                }
            });
        }

        // The right play icon is rotated 180 degrees so it mirrors the left one. The right panel
        // is aligned to the right, and vertically centred.
        if(msg.isShowAudio()){
            if(msg.isSelf()){
                if(rllAudioRight != null) rllAudioRight.setVisibility(View.VISIBLE);
                ivTextAudioRight.setImageResource(R.drawable.voice_msg_playing_3);
                ivTextAudioRight.setRotation(180f);
                if(rllAudioRight != null) rllAudioRight.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }else{
                if(rllAudioLeft != null) rllAudioLeft.setVisibility(View.VISIBLE);
                ivTextAudioLeft.setImageResource(R.drawable.voice_msg_playing_3);
            }
        }else{
            if(rllAudioRight != null) rllAudioRight.setVisibility(View.GONE);
            if(rllAudioLeft != null) rllAudioLeft.setVisibility(View.GONE);
        }
        // Replay handlers are bound whether or not the panels are visible; a null listener is
        // ignored inside each handler.
        if(rllAudioRight != null) rllAudioRight.setOnClickListener(view -> notifyRightAudioRepeat(position, msg, view));
        if(rllAudioLeft != null) rllAudioLeft.setOnClickListener(view -> notifyLeftAudioRepeat(position, msg, view));

        //如果是自己的消息
        if (msg.isSelf()) {
            // The frame is removed before being re-added, because a view that still has a parent
            // cannot be added again. It goes last for the sender's own messages and first for
            // others.
            msgContentLinear.removeView(msgContentFrame);
            msgContentLinear.addView(msgContentFrame);
            msgContentLinear.setGravity(Gravity.RIGHT);
        } else {
            msgContentLinear.removeView(msgContentFrame);
            msgContentLinear.addView(msgContentFrame, 0);
            msgContentLinear.setGravity(Gravity.LEFT);
        }
        if (rightGroupLayout != null) {
            rightGroupLayout.setVisibility(View.VISIBLE);
        }
        msgContentLinear.setVisibility(View.VISIBLE);

        // Read receipts appear only when the general config enables them. They show only for the
        // sender's own, non-group messages whose SDK status is 2; all other cases hide them.
        if (TUIKitConfigs.getConfigs().getGeneralConfig().isShowRead()) {
            if (msg.isSelf() && msg.getTimMessage() != null && 2 == msg.getTimMessage().getStatus()) {
                if (msg.isGroup()) {
                    isReadText.setVisibility(View.GONE);
                } else {
                    isReadText.setVisibility(View.VISIBLE);
                    // The cast needs isReadText's parent to be a LinearLayout.
                    final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) isReadText.getLayoutParams();
                    params.gravity = Gravity.CENTER_VERTICAL;
                    isReadText.setLayoutParams(params);

                    if (msg.isPeerRead()) {
                        isReadText.setText(R.string.has_read);
                    } else {
                        isReadText.setText(R.string.unread);
                    }
                }

            } else {
                isReadText.setVisibility(View.GONE);
            }
        }

        // The unread-audio label is hidden at the end in every case, after all the branches above.
        unreadAudioText.setVisibility(View.GONE);


        // Runs last, so a subclass can override any state set above.
        layoutVariableViews(msg, position);
    }

    /**
     * No null check is done here; the only caller is the click handler installed while the
     * listener is non-null.
     */
    private void notifyMessageClick(final int position, final MessageInfo msg, final View view){
        onItemLongClickListener.onMessageClick(view,position,msg);
    }

    /**
     * Bound to the status icon only for failed messages.
     */
    private void notifyStatusImageClick(final int position, final MessageInfo msg, final View view){
        if (onItemLongClickListener != null) {

            onItemLongClickListener.onStatusImageClick(view,position,msg);
        }
    }

    /**
     * Passes the bubble frame as the anchor and the tapped text panel as the extra view. It
     * returns true to consume the long click.
     */
    private boolean notifyRightTextLongClick(final int position, final MessageInfo msg, final View view){
        onItemLongClickListener.onMessageLongClick(msgContentFrame, position, msg,view);
        return true;
    }

    /**
     * Stops the frame animation, hides the loader and shows the transcription text in its place.
     */
    private void finishRightAudioPlay(final AnimationDrawable frameAnim, final MessageInfo msg) {
        frameAnim.stop();
        ivLoadingRight.setVisibility(View.GONE);
        tvAudioTextRight.setText(msg.getAudioText());
    }

    /**
     * Left-side mirror of notifyRightTextLongClick: the same anchor, extra view and consumed
     * event.
     */
    private boolean notifyLeftTextLongClick(final int position, final MessageInfo msg, final View view) {
        onItemLongClickListener.onMessageLongClick(msgContentFrame, position, msg,view);
        return true;
    }
    private void finishLeftAudioPlay(final AnimationDrawable frameAnim, final MessageInfo msg) {
        frameAnim.stop();
        ivLoadingLeft.setVisibility(View.GONE);
        tvAudioTextLeft.setText(msg.getAudioText());
    }

    /**
     * Returns quietly when no listener is set, since this handler is bound without that guard.
     */
    private void notifyRightAudioRepeat(final int position, final MessageInfo msg, final View view){
        if (onItemLongClickListener == null) {
            return;
        }
        onItemLongClickListener.onAudioRepeat(view,position,msg);
    }

    private void notifyLeftAudioRepeat(final int position, final MessageInfo msg, final View view){
        if (onItemLongClickListener == null) {
            return;
        }
        onItemLongClickListener.onAudioRepeat(view,position,msg);
    }

    /**
     * Clears the view references after the parent's cleanup. A later layoutViews call then stops
     * at the leftUserIcon null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rllAudioLeft = null;
        rllTextLeft = null;
        tvAudioTextLeft = null;
        ivTextAudioLeft = null;
        ivLoadingLeft = null;

        rllAudioRight = null;
        rllTextRight= null;
        tvAudioTextRight= null;
        ivTextAudioRight= null;
        ivLoadingRight = null;

        leftUserIcon = null;
        rightUserIcon = null;

        usernameText = null;
        msgContentLinear = null;
        sendingProgress = null;
        statusImage = null;
        isReadText = null;
        unreadAudioText = null;
        rtvConvertToWord = null;
    }

    /**
     * 子类实现来布局气泡布局界面
     */
    public abstract void layoutVariableViews(final MessageInfo msg, final int position);
}
