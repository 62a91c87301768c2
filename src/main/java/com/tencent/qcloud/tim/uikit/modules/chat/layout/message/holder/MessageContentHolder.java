/*
 * Lays out the parts every bubble row shares, then calls layoutVariableViews so the subclass fills
 * the bubble. Own messages put the avatar and bubble on the right, others' on the left. The name,
 * the send-state marks, the read label and the multi-select check box depend on the message, the
 * shared Properties and the adapter. Because rows are recycled, each bind sets the visibility of
 * these parts again.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A message bubble row: the sender's avatar and name (own messages on the right), the send state
 * (sending, failed: tap to resend, read), and the content a subclass draws into the bubble.
 */
public abstract class MessageContentHolder extends MessageEmptyHolder {

    public UserIconView leftUserIcon;
    public UserIconView rightUserIcon;
    public TextView usernameText;
    public LinearLayout msgContentLinear;
    public ProgressBar sendingProgress;
    public ImageView statusImage;
    public TextView isReadText;
    public CheckBox selectCheckBox;

    public MessageContentHolder(View itemView) {
        super(itemView);
        leftUserIcon = itemView.findViewById(R.id.left_user_icon_view);
        rightUserIcon = itemView.findViewById(R.id.right_user_icon_view);
        usernameText = itemView.findViewById(R.id.user_name_tv);
        msgContentLinear = itemView.findViewById(R.id.msg_content_ll);
        statusImage = itemView.findViewById(R.id.message_status_iv);
        sendingProgress = itemView.findViewById(R.id.message_sending_pb);
        isReadText = itemView.findViewById(R.id.is_read_tv);
        selectCheckBox = itemView.findViewById(R.id.select_checkbox);
    }

    @Override
    public void layoutViews(final MessageInfo msg, final int position) {
        // Draws the time line first; that step needs mAdapter, which the adapter sets before this
        // call.
        super.layoutViews(msg, position);
        boolean self = msg.isSelf();
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        // A radius of 0 keeps the avatar views' own radius.
        if (properties.getAvatarRadius() != 0) {
            leftUserIcon.setRadius(properties.getAvatarRadius());
            rightUserIcon.setRadius(properties.getAvatarRadius());
        }
        V2TIMMessage timMessage = msg.getTimMessage();
        List<Object> urls = new ArrayList<>();
        if (timMessage != null && !TextUtils.isEmpty(timMessage.getFaceUrl())) {
            urls.add(timMessage.getFaceUrl());
        }
        (self ? rightUserIcon : leftUserIcon).setIconUrls(urls);
        (self ? rightUserIcon : leftUserIcon).invokeInformation(msg);

        int nameVisibility = self ? properties.getRightNameVisibility() : properties.getLeftNameVisibility();
        // 0 in Properties means unset, and then the name shows only on others' messages in a group
        // chat.
        if (nameVisibility == 0) {
            nameVisibility = !self && msg.isGroup() ? View.VISIBLE : View.GONE;
        }
        usernameText.setVisibility(nameVisibility);
        usernameText.setGravity(self ? Gravity.END : Gravity.START);
        if (properties.getNameFontSize() != 0) {
            usernameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, properties.getNameFontSize());
        }
        // The shown name is the first non-empty one of the group name card, the friend remark and
        // the nickname, falling back to the sender's ID.
        if (timMessage != null) {
            if (!TextUtils.isEmpty(timMessage.getNameCard())) {
                usernameText.setText(timMessage.getNameCard());
            } else if (!TextUtils.isEmpty(timMessage.getFriendRemark())) {
                usernameText.setText(timMessage.getFriendRemark());
            } else if (!TextUtils.isEmpty(timMessage.getNickName())) {
                usernameText.setText(timMessage.getNickName());
            } else {
                usernameText.setText(timMessage.getSender());
            }
        }

        msgContentFrame.setBackgroundResource(self ? R.drawable.chat_bubble_myself : R.drawable.chat_other_bg);
        // Taking the bubble out and adding it back puts it after the other children for own
        // messages and first for others', so a recycled row moves the bubble to the right side.
        msgContentLinear.removeView(msgContentFrame);
        if (self) {
            msgContentLinear.addView(msgContentFrame);
            msgContentLinear.setGravity(Gravity.END);
        } else {
            msgContentLinear.addView(msgContentFrame, 0);
            msgContentLinear.setGravity(Gravity.START);
        }

        // The spinner shows only for own messages that are still being sent.
        sendingProgress.setVisibility(self && msg.getStatus() == MessageInfo.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        // A failed send shows the mark on either side; tapping it calls onStatusImageClick, with
        // the listener read at tap time.
        if (msg.getStatus() == MessageInfo.MSG_STATUS_SEND_FAIL) {
            statusImage.setVisibility(View.VISIBLE);
            statusImage.setOnClickListener(v -> {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onStatusImageClick(v, position, msg);
                }
            });
        } else {
            statusImage.setVisibility(View.GONE);
        }
        // The read label needs all four conditions: own message, one-to-one chat, sent
        // successfully, and read display turned on in the general config; isPeerRead then picks
        // the text.
        if (self && !msg.isGroup() && msg.getStatus() == MessageInfo.MSG_STATUS_SEND_SUCCESS
                && TUIKitConfigs.getConfigs().getGeneralConfig().isShowRead()) {
            isReadText.setVisibility(View.VISIBLE);
            isReadText.setText(msg.isPeerRead() ? R.string.has_read : R.string.unread);
        } else {
            isReadText.setVisibility(View.GONE);
        }

        // With a listener, the bubble and both avatars report taps to it, and the bubble and the
        // left avatar report long presses; both long presses return true so no tap follows.
        if (onItemLongClickListener != null) {
            msgContentFrame.setOnLongClickListener(v -> {
                onItemLongClickListener.onMessageLongClick(v, position, msg, null);
                return true;
            });
            msgContentFrame.setOnClickListener(v -> onItemLongClickListener.onMessageClick(v, position, msg));
            leftUserIcon.setOnClickListener(v -> onItemLongClickListener.onUserIconClick(v, position, msg));
            leftUserIcon.setOnLongClickListener(v -> {
                onItemLongClickListener.onUserIconLongClick(v, position, msg);
                return true;
            });
            rightUserIcon.setOnClickListener(v -> onItemLongClickListener.onUserIconClick(v, position, msg));
        }

        if (mAdapter != null && mAdapter.isShowMultiSelectCheckBox()) {
            selectCheckBox.setVisibility(View.VISIBLE);
            // The old listener is removed before setChecked; otherwise setting the state for this
            // message would go through a listener bound to the row's previous message and change
            // that message's selection.
            selectCheckBox.setOnCheckedChangeListener(null);
            selectCheckBox.setChecked(mAdapter.isSelected(msg));
            selectCheckBox.setOnCheckedChangeListener((b, checked) -> mAdapter.setSelected(msg, checked));
        } else {
            selectCheckBox.setVisibility(View.GONE);
        }

        // Called last, so a subclass can override what was set above, as the audio row does with
        // the bubble's tap.
        layoutVariableViews(msg, position);
    }

    /**
     * Draws the message's content into the bubble.
     */
    public abstract void layoutVariableViews(MessageInfo msg, int position);
}
