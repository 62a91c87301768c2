/*
 * A RecyclerView that installs its own CustomLinearLayoutManager and holds the settings rows read
 * while binding: three text sizes plus the click and long-click listeners. setAdapter hands the
 * list to a ConversationListAdapter so the adapter can reach those settings. getAdapter narrows
 * the type to that adapter or null.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * The list of conversation rows.
 */
public class ConversationListLayout extends RecyclerView {

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private int mTopTextSize;
    private int mBottomTextSize;
    private int mDateTextSize;

    public ConversationListLayout(Context context) {
        super(context);
        init();
    }

    public ConversationListLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Set in every constructor, so users of this view need not supply a layout manager.
        setLayoutManager(new CustomLinearLayoutManager(getContext()));
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Other adapter types are accepted but get no link, and getAdapter returns null for them.
        if (adapter instanceof ConversationListAdapter) {
            ((ConversationListAdapter) adapter).setListLayout(this);
        }
    }

    @Nullable
    @Override
    public ConversationListAdapter getAdapter() {
        Adapter adapter = super.getAdapter();
        // Null both when no adapter is set and when the adapter is not a ConversationListAdapter.
        return adapter instanceof ConversationListAdapter ? (ConversationListAdapter) adapter : null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    /**
     * Package-private; the adapter reads these at tap time, so a listener set after binding takes
     * effect at once.
     */
    OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    OnItemLongClickListener getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }

    /**
     * Text sizes of a row in sp: the title, the last message, the time (0: as the layout has it).
     */
    public void setItemTopTextSize(int size) {
        // Each row reads the sizes when bound, so new sizes reach only rows bound afterwards, for
        // example after refreshConversation.
        mTopTextSize = size;
    }

    public void setItemBottomTextSize(int size) {
        mBottomTextSize = size;
    }

    public void setItemDateTextSize(int size) {
        mDateTextSize = size;
    }

    int getItemTopTextSize() {
        return mTopTextSize;
    }

    int getItemBottomTextSize() {
        return mBottomTextSize;
    }

    int getItemDateTextSize() {
        return mDateTextSize;
    }

    /**
     * position is the adapter position and counts the head row; the adapter's getItem(position)
     * maps it back to the conversation.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo messageInfo);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position, ConversationInfo messageInfo);
    }
}
