/*
 * Base of every message row: it carries the shared look settings, the adapter that bound it and
 * the item listener, and leaves layoutViews to each row kind. The static create maps a view type
 * to the kit's own row kinds. MessageListAdapter falls back to create when no chat controller
 * supplies a holder.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A row of the message list.
 */
public abstract class MessageBaseHolder extends RecyclerView.ViewHolder implements IBaseViewHolder {

    /**
     * Set by MessageListAdapter on each bind, before layoutViews; it is null until the first bind.
     */
    public MessageListAdapter mAdapter;
    protected MessageLayoutUI.Properties properties = MessageLayoutUI.Properties.getInstance();
    protected View rootView;
    protected MessageLayout.OnItemLongClickListener onItemLongClickListener;

    public MessageBaseHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public void setOnItemClickListener(MessageLayout.OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public MessageLayout.OnItemLongClickListener getOnItemClickListener() {
        return onItemLongClickListener;
    }

    /**
     * Called on every bind, recycled rows included, so it sets each part again for the new
     * message; msg is null for the loading row.
     */
    public abstract void layoutViews(MessageInfo msg, int position);

    /**
     * The row for a message kind of the kit itself.
     */
    public static MessageBaseHolder create(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == MessageListAdapter.MSG_TYPE_HEADER_VIEW) {
            return new MessageHeaderHolder(inflater.inflate(R.layout.message_adapter_item_header, parent, false));
        }
        // Tips rows get their own layout; every other kind shares the bubble row layout inflated
        // below.
        if (viewType == MessageInfo.MSG_TYPE_TIPS) {
            return new MessageTipsHolder(inflater.inflate(R.layout.message_adapter_item_empty, parent, false));
        }
        View view = inflater.inflate(R.layout.message_adapter_item_content, parent, false);
        switch (viewType) {
            case MessageInfo.MSG_TYPE_TEXT:
                return new MessageTextHolder(view);
            case MessageInfo.MSG_TYPE_IMAGE:
            // Images and videos share one holder, which tells them apart by the message type.
            case MessageInfo.MSG_TYPE_VIDEO:
                return new MessageImageHolder(view);
            case MessageInfo.MSG_TYPE_AUDIO:
                return new MessageAudioHolder(view);
            case MessageInfo.MSG_TYPE_FILE:
                return new MessageFileHolder(view);
            default:
                // Any other type, including custom types and their group-look types, gets the
                // custom row.
                return new MessageCustomHolder(view);
        }
    }
}
