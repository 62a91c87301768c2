/*
 * Turns custom IM messages whose JSON businessID is "user_card" into card items in the chat list.
 * createCommonInfoFromTimMessage parses the custom element bytes with Gson and wraps a match in
 * CardMessageInfo. createCommonViewHolder inflates the item frame for the two card view types.
 * bindCommonViewHolder passes a card holder and info to CustomMessageDraw, which parses the JSON
 * again, checks the version and hands drawing to CustomCardTIMUIController. The parsed payload is
 * not kept on the message, so every bind runs a fresh Gson parse.
 */
package com.tencent.zx.base.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IBaseAction;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.base.R;

import java.util.List;

public class CustomCardChatController implements TUIChatControllerListener {
    private static final String TAG = "CustomCardChatController";
    /**
     * Last item view inflated by createCommonViewHolder; each call overwrites it, and nothing else
     * in this class reads it.
     */
    private View contentView;

    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder holder, IBaseInfo info, int position) {
        // Only a CardMessageInfo in a custom-message holder is drawn here; any other pair returns
        // false and is not claimed.
        if (holder instanceof ICustomMessageViewGroup && info instanceof CardMessageInfo) {
            ICustomMessageViewGroup viewGroup = (ICustomMessageViewGroup) holder;
            MessageInfo messageInfo = (MessageInfo) info;
            new CustomMessageDraw().onDraw(viewGroup, messageInfo, position);
            return true;
        }
        return false;
    }

    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage message) {
        // Any element type other than custom yields null, as does a custom element without a byte
        // payload.
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        CustomCardMessage data = null;
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null || customElem.getData() == null) {
            return null;
        }

        // Bytes are decoded with the platform default charset; malformed JSON is only logged and
        // leaves data null, which ends in a null return.
        try {
            data = new Gson().fromJson(new String(customElem.getData()), CustomCardMessage.class);
        } catch (Exception e) {
            TUIKitLog.w(TAG, "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
        }

        // A payload that omits businessID still matches, since Gson builds the object through its
        // no-arg constructor and the field keeps its "user_card" default.
        if (data != null && TextUtils.equals(data.businessID, "user_card")) {
            CardMessageInfo messageInfo = new CardMessageInfo();
            // MSG_TYPE_CARD is the view type that createCommonViewHolder maps to the regular item
            // layout.
            messageInfo.setMsgType(CardMessageInfo.MSG_TYPE_CARD);
            MessageInfoUtil.setMessageInfoCommonAttributes(messageInfo, message);

            // The card label is stored as extra text only when TUIKit has an app context;
            // otherwise the info is returned without it.
            Context context = TUIKit.getAppContext();
            if (context != null) {
                messageInfo.setExtra("[名片]");
            }

            return messageInfo;
        }
        return null;
    }

    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        // Only the two card types are handled. MSG_TYPE_CARD_100 is MSG_TYPE_CARD times 100
        // (100003 × 100 = 10000300) and selects the forward layout instead of the regular one.
        if (viewType != CardMessageInfo.MSG_TYPE_CARD && viewType != CardMessageInfo.MSG_TYPE_CARD_100) {
            return null;
        }
        if (parent == null) {
            return null;
        }
        // Inflating against parent with attachToRoot false gives the view the parent's layout
        // params without adding it to parent.
        LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
        if (viewType == CardMessageInfo.MSG_TYPE_CARD) {
            contentView = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
        } else {
            contentView = inflater.inflate(R.layout.forward_message_adapter_item_content, parent, false);
        }
        return new CardViewHolder(contentView);
    }

    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        // Registers no extra actions; null is returned rather than an empty list.
        return null;
    }

    /**
     * Marker subclass: instanceof checks on it route binding here and the preview text in
     * CustomConversationController.
     */
    public static class CardMessageInfo extends MessageInfo {
        public static final int MSG_TYPE_CARD = 100003;
        public static final int MSG_TYPE_CARD_100 = 10000300;
    }

    public static class CardViewHolder extends MessageCustomHolder {
        public CardViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Renders one card message into an existing holder; it holds no state, so bindCommonViewHolder
     * creates a new instance per bind.
     */
    public static class CustomMessageDraw implements IOnCustomMessageDrawListener {

        public CustomMessageDraw() {
        }

        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo, final int position) {
            if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            V2TIMCustomElem elem = messageInfo.getTimMessage().getCustomElem();
            CustomCardMessage data = null;

            try {
                data = new Gson().fromJson(new String(elem.getData()), CustomCardMessage.class);
            } catch (Exception e) {
                TUIKitLog.w(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
            }
            if (data == null) {
                TUIKitLog.e(TAG, "No Custom Data: " + new String(elem.getData()));
                return;
            }
            // Accepts version 1 with any businessID, or version 4 only with "user_card". For
            // example, a payload without a version keeps the default 0, so it is logged and
            // skipped.
            if (data.version != 1 && (data.version != 4 || !data.businessID.equals("user_card"))) {
                TUIKitLog.w(TAG, "unsupported version: " + data);
                return;
            }

            // Drawing happens only for a MessageBaseHolder. Its itemView is needed to clear the
            // backgrounds of the two content containers after the card view is added.
            if (parent instanceof MessageBaseHolder) {
                CustomCardTIMUIController.onDraw(parent, data, messageInfo, position);
                MessageBaseHolder holder = (MessageBaseHolder) parent;
                holder.itemView.findViewById(R.id.msg_content_ll).setBackground(null);
                holder.itemView.findViewById(R.id.msg_content_fl).setBackground(null);
            }
        }
    }
}
