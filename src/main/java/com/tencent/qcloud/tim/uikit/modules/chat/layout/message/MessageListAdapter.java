/*
 * Turns the open chat's ChatProvider data into rows: position 0 is always the loading row, and
 * position p shows the provider's message at index p - 1. Holders come first from the registered
 * chat controllers, in order, and otherwise from MessageBaseHolder.create. After the kit lays a
 * row out, the controllers may bind it as well. The adapter also keeps the loading flag, the
 * group-look flag and the multi-select choice, which rows read back while binding.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.TUIKitListenerManager;
import com.tencent.qcloud.tim.uikit.base.IBaseViewHolder;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageHeaderHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the message list: a loading row, then the open chat's messages. Custom messages
 * are made and drawn by the registered controllers (in group look, their read-only kind: type × 100).
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageBaseHolder> {

    public static final int MSG_TYPE_HEADER_VIEW = -99;
    private static final int CUSTOM_TYPE_START = 100000;

    private ChatProvider mProvider;
    private MessageLayout mRecycleView;
    private MessageLayout.OnItemLongClickListener mOnItemLongClickListener;
    /**
     * True from the start, so the loading row shows until hideLoading is called.
     */
    private boolean mLoading = true;
    private boolean isGroupLook;
    private boolean isShowMultiSelectCheckBox;
    private final List<MessageInfo> mSelected = new ArrayList<>();

    void setMessageLayout(MessageLayout layout) {
        mRecycleView = layout;
    }

    public void setProvider(ChatProvider provider) {
        mProvider = provider;
        // The provider needs the adapter to send its own change notices; a null provider fails
        // here with a NullPointerException.
        provider.setAdapter(this);
        notifyDataSourceChanged();
    }

    public void setOnItemClickListener(MessageLayout.OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setIsGroupLook(boolean groupLook) {
        isGroupLook = groupLook;
    }

    public void showLoading() {
        mLoading = true;
        notifyItemChanged(0);
    }

    public void hideLoading() {
        mLoading = false;
        notifyItemChanged(0);
    }

    public void notifyDataSourceChanged() {
        // Read before the refresh. If the user was at the bottom, the list moves to the newest
        // message after the change; if they had scrolled up, it stays where it is.
        boolean atEnd = mRecycleView != null && !mRecycleView.canScrollVertically(1);
        notifyDataSetChanged();
        if (atEnd && mRecycleView != null) {
            mRecycleView.scrollToEnd();
        }
    }

    /**
     * The message at an adapter position (position 0 is the loading row).
     */
    public MessageInfo getItem(int position) {
        // This guard covers position 0 (the loading row) and positions past the end: with 3
        // messages, positions 1 to 3 give indices 0 to 2, while 0 and 4 give null.
        if (mProvider == null || position < 1 || position > mProvider.getDataSource().size()) {
            return null;
        }
        return mProvider.getDataSource().get(position - 1);
    }

    @Override
    public int getItemCount() {
        return (mProvider == null ? 0 : mProvider.getDataSource().size()) + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return MSG_TYPE_HEADER_VIEW;
        }
        MessageInfo info = getItem(position);
        int type = info.getMsgType();
        // For example, in group look a custom type of 100001 becomes view type 10000100, which
        // controllers then receive in createCommonViewHolder.
        return isGroupLook && type >= CUSTOM_TYPE_START ? type * 100 : type;
    }

    @NonNull
    @Override
    public MessageBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The first controller that returns a MessageBaseHolder wins; any other result, null
        // included, passes the request on to the next controller.
        for (TUIChatControllerListener listener : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
            IBaseViewHolder holder = listener.createCommonViewHolder(parent, viewType);
            if (holder instanceof MessageBaseHolder) {
                return (MessageBaseHolder) holder;
            }
        }
        return MessageBaseHolder.create(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageBaseHolder holder, int position) {
        // Set before layoutViews, which reads it to find the previous message and the multi-select
        // state.
        holder.mAdapter = this;
        if (holder instanceof MessageHeaderHolder) {
            ((MessageHeaderHolder) holder).setLoadingStatus(mLoading);
            holder.layoutViews(null, position);
            return;
        }
        MessageInfo info = getItem(position);
        holder.setOnItemClickListener(mOnItemLongClickListener);
        holder.layoutViews(info, position);
        for (TUIChatControllerListener listener : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
            if (listener.bindCommonViewHolder(holder, info, position)) {
                break;
            }
        }
    }

    public void setShowMultiSelectCheckBox(boolean show) {
        isShowMultiSelectCheckBox = show;
        if (!show) {
            mSelected.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isShowMultiSelectCheckBox() {
        return isShowMultiSelectCheckBox;
    }

    public boolean isSelected(MessageInfo info) {
        return mSelected.contains(info);
    }

    public void setSelected(MessageInfo info, boolean selected) {
        // Removing first keeps each message in the list at most once, whether it is selected twice
        // or unselected.
        mSelected.remove(info);
        if (selected) {
            mSelected.add(info);
        }
    }

    /**
     * The selected messages, in list order.
     */
    public List<MessageInfo> getSelectedItem() {
        List<MessageInfo> list = new ArrayList<>();
        if (mProvider != null) {
            // Walking the data source gives list order rather than the order of picking, and
            // leaves out picked messages that are no longer in the list.
            for (MessageInfo info : mProvider.getDataSource()) {
                if (mSelected.contains(info)) {
                    list.add(info);
                }
            }
        }
        return list;
    }
}
