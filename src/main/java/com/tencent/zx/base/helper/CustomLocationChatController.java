/*
 * Registers the "user_location" custom message with the chat UI. A received custom element is
 * parsed from JSON into CustomLocationMessage and, when its businessID matches, wrapped in
 * LocationMessageInfo typed MSG_TYPE_LOCATION. The view-holder factory inflates the item frame for
 * the two location view types. Binding hands a LocationMessageInfo to CustomMessageDraw, which
 * reparses the payload, filters by version and calls CustomLocationTIMUIController to build the
 * content. The card controller follows the same path; the two differ in businessID, type constants
 * and drawing class.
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

public class CustomLocationChatController implements TUIChatControllerListener {
    private static final String TAG = "CustomLocationChatController";
    /**
     * Holds only the most recent view made by createCommonViewHolder.
     */
    private View contentView;

    @Override
    public boolean bindCommonViewHolder(IBaseViewHolder holder, IBaseInfo info, int position) {
        // Claims the bind only for a LocationMessageInfo in a custom-message holder; returning
        // false leaves other items to be handled elsewhere.
        if (holder instanceof ICustomMessageViewGroup && info instanceof LocationMessageInfo) {
            ICustomMessageViewGroup viewGroup = (ICustomMessageViewGroup) holder;
            MessageInfo messageInfo = (MessageInfo) info;
            new CustomMessageDraw().onDraw(viewGroup, messageInfo, position);
            return true;
        }
        return false;
    }

    @Override
    public IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage message) {
        // Non-custom elements, and custom elements without a byte payload, both yield null.
        if (message.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        CustomLocationMessage data = null;
        V2TIMCustomElem customElem = message.getCustomElem();
        if (customElem == null || customElem.getData() == null) {
            return null;
        }

        // The payload is decoded with the default charset; on a Gson failure it is logged, data
        // stays null and null is returned.
        try {
            data = new Gson().fromJson(new String(customElem.getData()), CustomLocationMessage.class);
        } catch (Exception e) {
            TUIKitLog.w(TAG, "invalid json: " + new String(customElem.getData()) + " " + e.getMessage());
        }

        // JSON lacking businessID matches too, because the no-arg constructor leaves the
        // "user_location" default in place.
        if (data != null && TextUtils.equals(data.businessID, "user_location")) {
            LocationMessageInfo messageInfo = new LocationMessageInfo();
            // MSG_TYPE_LOCATION is the view type that createCommonViewHolder maps to the regular
            // item layout.
            messageInfo.setMsgType(LocationMessageInfo.MSG_TYPE_LOCATION);
            MessageInfoUtil.setMessageInfoCommonAttributes(messageInfo, message);

            // The location label is set as extra text only if TUIKit has an app context.
            Context context = TUIKit.getAppContext();
            if (context != null) {
                messageInfo.setExtra("[位置]");
            }

            return messageInfo;
        }
        return null;
    }

    @Override
    public IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        // Accepts only 100004 and its forward variant 10000400 (100004 × 100); the latter inflates
        // the forward item layout.
        if (viewType != LocationMessageInfo.MSG_TYPE_LOCATION && viewType != LocationMessageInfo.MSG_TYPE_LOCATION_100) {
            return null;
        }
        if (parent == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(TUIKit.getAppContext());
        if (viewType == LocationMessageInfo.MSG_TYPE_LOCATION) {
            contentView = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
        } else {
            contentView = inflater.inflate(R.layout.forward_message_adapter_item_content, parent, false);
        }
        return new LocationViewHolder(contentView);
    }

    @Override
    public List<IBaseAction> onRegisterMoreActions() {
        // No more-actions entries; returns null instead of an empty list.
        return null;
    }

    /**
     * Marker type matched by instanceof in binding here and in CustomConversationController.
     */
    public static class LocationMessageInfo extends MessageInfo {
        public static final int MSG_TYPE_LOCATION = 100004;
        public static final int MSG_TYPE_LOCATION_100 = 10000400;
    }

    public static class LocationViewHolder extends MessageCustomHolder {
        public LocationViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Stateless renderer; bindCommonViewHolder creates one per bind.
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
            CustomLocationMessage data = null;

            try {
                data = new Gson().fromJson(new String(elem.getData()), CustomLocationMessage.class);
            } catch (Exception e) {
                TUIKitLog.w(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
            }
            if (data == null) {
                TUIKitLog.e(TAG, "No Custom Data: " + new String(elem.getData()));
                return;
            }
            // Passes version 1 with any businessID, or version 4 with "user_location". A payload
            // with version 2, or none (default 0), is logged and not drawn.
            if (data.version != 1 && (data.version != 4 || !data.businessID.equals("user_location"))) {
                TUIKitLog.w(TAG, "unsupported version: " + data);
                return;
            }

            // Only a MessageBaseHolder gets content. After drawing, the backgrounds of
            // msg_content_ll and msg_content_fl in its item view are removed.
            if (parent instanceof MessageBaseHolder) {
                CustomLocationTIMUIController.onDraw(parent, data, messageInfo, position);
                MessageBaseHolder holder = (MessageBaseHolder) parent;
                holder.itemView.findViewById(R.id.msg_content_ll).setBackground(null);
                holder.itemView.findViewById(R.id.msg_content_fl).setBackground(null);
            }
        }
    }
}
