/*
 * Sets up the chat's message list as a vertical list and, each time a scroll comes to rest, asks
 * the registered OnLoadMoreHandler for more messages: DATA_CHANGE_TYPE_LOAD_TOP when the list can
 * no longer scroll up, or DATA_CHANGE_TYPE_LOAD_BOTTOM when it can no longer scroll down and
 * bottom loading is on. The item listener given here is kept and handed to any MessageListAdapter
 * set later. setAdapter also gives that adapter a reference back to this layout, which the adapter
 * uses to keep the view at the newest message.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * The chat's message list; scrolling to its top (or, when it loads both ways, its bottom) asks
 * for more messages.
 */
public class MessageLayout extends MessageLayoutUI {

    public static final int DATA_CHANGE_TYPE_LOAD_TOP = 0;
    public static final int DATA_CHANGE_TYPE_LOAD_BOTTOM = 1;

    private OnLoadMoreHandler mHandler;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Starts true, so bottom loading stays on until setLoadMore(false) is called.
     */
    private boolean mLoadMore = true;

    public MessageLayout(Context context) {
        super(context);
        init();
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MessageLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayoutManager(new CustomLinearLayoutManager(getContext()));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                // Only a scroll that has come to rest counts, so one fling asks at most once;
                // without a handler nothing is asked.
                if (newState != SCROLL_STATE_IDLE || mHandler == null) {
                    return;
                }
                // The top is checked first, so a list too short to scroll either way only ever
                // asks for older messages, never for newer ones.
                if (!canScrollVertically(-1)) {
                    mHandler.loadMore(DATA_CHANGE_TYPE_LOAD_TOP);
                } else if (mLoadMore && !canScrollVertically(1)) {
                    mHandler.loadMore(DATA_CHANGE_TYPE_LOAD_BOTTOM);
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        // Both calls run whenever the adapter is set, so the listener may be given before or after
        // the adapter.
        if (adapter instanceof MessageListAdapter) {
            ((MessageListAdapter) adapter).setMessageLayout(this);
            ((MessageListAdapter) adapter).setOnItemClickListener(mOnItemLongClickListener);
        }
    }

    /**
     * Whether scrolling to the bottom asks for newer messages.
     */
    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
    }

    public void setLoadMoreMessageHandler(OnLoadMoreHandler handler) {
        mHandler = handler;
    }

    public void setOnItemClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
        if (getAdapter() instanceof MessageListAdapter) {
            ((MessageListAdapter) getAdapter()).setOnItemClickListener(listener);
        }
    }

    public void scrollToEnd() {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            // With a MessageListAdapter the count includes the loading row at position 0, so count
            // - 1 is the newest message: for 5 messages the count is 6 and position 5 is shown.
            scrollToPosition(getAdapter().getItemCount() - 1);
        }
    }

    public interface OnLoadMoreHandler {
        void loadMore(int type);
    }

    /**
     * Taps and long presses on a message row: the bubble, the avatars, the failed-send mark and the
     * voice controls.
     */
    public interface OnItemLongClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo, View textView);

        void onMessageClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);

        void onUserIconLongClick(View view, int position, MessageInfo messageInfo);

        void onStatusImageClick(View view, int position, MessageInfo messageInfo);

        void onAudioConvertToWord(View view, int position, MessageInfo messageInfo);

        void onAudioRepeat(View view, int position, MessageInfo messageInfo);
    }
}
