/*
 * Drives the conversation RecyclerView with one extra leading row. Position 0 is a head holding
 * two stacked conversation rows filled from setHeadDatas. Positions 1 and up map to mDataSource at
 * position − 1, which onDataSourceChanged replaces whole. Text sizes and item click listeners come
 * from the ConversationListLayout linked through setListLayout, so text sizes apply only to rows
 * bound after that link.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.UnreadCountTextView;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.gatherimage.UserIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The conversation rows, under a head (position 0) that holds the app's two notice rows: the
 * book-group notices and the academy notices.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ConversationProvider.OnDataChangedListener {

    /**
     * HEAD is the view type only for position 0; every other position is an item.
     */
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_ITEM = 0;

    /**
     * The adapter's own copy of the provider's list. It is never replaced, only cleared and
     * refilled.
     */
    private final List<ConversationInfo> mDataSource = new ArrayList<>();
    /**
     * Either head entry may be null, which hides its row.
     */
    private ConversationInfo mBookGroupHead;
    private ConversationInfo mNoticeHead;
    private OnHeadItemClickListener mOnHeadItemClickListener;
    private ConversationListLayout mListLayout;

    /**
     * Taps on the two notice rows.
     */
    public interface OnHeadItemClickListener {
        void onNotice();

        void onBookGroupNotice();
    }

    /**
     * Package-private; ConversationListLayout.setAdapter calls it.
     */
    void setListLayout(ConversationListLayout listLayout) {
        mListLayout = listLayout;
    }

    public void setOnHeadItemClickListener(OnHeadItemClickListener listener) {
        mOnHeadItemClickListener = listener;
    }

    public void setHeadDatas(ConversationInfo bookGroupNotice, ConversationInfo academyNotice) {
        mBookGroupHead = bookGroupNotice;
        mNoticeHead = academyNotice;
        // Rebinds only the head row; the conversation rows are left as they are.
        notifyItemChanged(0);
    }

    @Override
    public void onDataSourceChanged(List<ConversationInfo> dataSource) {
        // The list is copied, so later changes to the caller's list show only on the next call.
        // dataSource must not be null, because addAll would throw.
        mDataSource.clear();
        mDataSource.addAll(dataSource);
        notifyDataSetChanged();
    }

    public ConversationInfo getItem(int position) {
        // Example: position 0 gives null, and position 1 gives mDataSource[0]. A position past the
        // end throws.
        return position == 0 ? null : mDataSource.get(position - 1);
    }

    @Override
    public int getItemCount() {
        // One is added for the head, so an empty list still shows one row.
        return mDataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEAD) {
            // The head is built in code as a vertical LinearLayout holding two
            // conversation_adapter rows. The book-group row comes first and the notice row second,
            // which is the order HeadHolder reads them by index.
            LinearLayout head = new LinearLayout(parent.getContext());
            head.setOrientation(LinearLayout.VERTICAL);
            // RecyclerView.LayoutParams are needed because this view is created in code; the item
            // rows get theirs by inflating against parent.
            head.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            head.addView(inflater.inflate(R.layout.conversation_adapter, head, false));
            head.addView(inflater.inflate(R.layout.conversation_adapter, head, false));
            return new HeadHolder(head);
        }
        return new ItemHolder(inflater.inflate(R.layout.conversation_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            HeadHolder head = (HeadHolder) holder;
            // Head click listeners are set on each bind and check mOnHeadItemClickListener at tap
            // time, so a listener set later still receives taps.
            bindHead(head.bookGroup, mBookGroupHead, v -> {
                if (mOnHeadItemClickListener != null) {
                    mOnHeadItemClickListener.onBookGroupNotice();
                }
            });
            bindHead(head.notice, mNoticeHead, v -> {
                if (mOnHeadItemClickListener != null) {
                    mOnHeadItemClickListener.onNotice();
                }
            });
            return;
        }
        ItemHolder item = (ItemHolder) holder;
        // The index is offset by one for the head.
        ConversationInfo info = mDataSource.get(position - 1);
        item.bind(info, mListLayout);
        // info is captured at bind time, while the position is read at tap time and counts the
        // head row. The first conversation therefore reports position 1.
        item.itemView.setOnClickListener(v -> {
            if (mListLayout != null && mListLayout.getOnItemClickListener() != null) {
                mListLayout.getOnItemClickListener().onItemClick(v, holder.getAdapterPosition(), info);
            }
        });
        item.itemView.setOnLongClickListener(v -> {
            if (mListLayout != null && mListLayout.getOnItemLongClickListener() != null) {
                mListLayout.getOnItemLongClickListener().onItemLongClick(v, holder.getAdapterPosition(), info);
            }
            // The long press is always consumed, even with no listener set, so it is not followed
            // by a click.
            return true;
        });
    }

    private void bindHead(ItemHolder row, ConversationInfo info, View.OnClickListener listener) {
        // A missing entry hides its row; with both entries missing, the head shows no rows.
        if (info == null) {
            row.itemView.setVisibility(View.GONE);
            return;
        }
        row.itemView.setVisibility(View.VISIBLE);
        // The head row is bound exactly like a conversation row, so it follows the same text size,
        // unread and time rules.
        row.bind(info, mListLayout);
        row.itemView.setOnClickListener(listener);
    }

    /**
     * Wraps the head's two child rows in ItemHolders only to reuse their view lookups and bind;
     * RecyclerView manages just the outer head.
     */
    static class HeadHolder extends RecyclerView.ViewHolder {
        final ItemHolder bookGroup;
        final ItemHolder notice;

        HeadHolder(LinearLayout itemView) {
            super(itemView);
            bookGroup = new ItemHolder(itemView.getChildAt(0));
            notice = new ItemHolder(itemView.getChildAt(1));
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final UserIconView icon;
        final TextView title;
        final TextView lastMsg;
        final TextView atInfo;
        final TextView time;
        final UnreadCountTextView unread;
        final ImageView vTag;
        final ImageView disturb;

        /**
         * Every id must exist in conversation_adapter; a missing one leaves a null field that bind
         * would fail on.
         */
        ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.conversation_icon);
            title = itemView.findViewById(R.id.conversation_title);
            lastMsg = itemView.findViewById(R.id.conversation_last_msg);
            atInfo = itemView.findViewById(R.id.conversation_at_msg);
            time = itemView.findViewById(R.id.conversation_time);
            unread = itemView.findViewById(R.id.conversation_unread);
            vTag = itemView.findViewById(R.id.conversation_v_tag);
            disturb = itemView.findViewById(R.id.conversation_disturb);
        }

        void bind(ConversationInfo info, ConversationListLayout layout) {
            // Sizes apply only when the list layout is linked and the size is non-zero. A zero
            // leaves whatever size the view already has.
            if (layout != null) {
                if (layout.getItemTopTextSize() != 0) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.getItemTopTextSize());
                }
                if (layout.getItemBottomTextSize() != 0) {
                    lastMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.getItemBottomTextSize());
                    atInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.getItemBottomTextSize());
                }
                if (layout.getItemDateTextSize() != 0) {
                    time.setTextSize(TypedValue.COMPLEX_UNIT_SP, layout.getItemDateTextSize());
                }
            }
            // The pinned highlight is only for TYPE_COMMON conversations. Otherwise the background
            // is reset to transparent, so a recycled row loses an earlier highlight.
            itemView.setBackgroundResource(info.isTop() && info.getType() == ConversationInfo.TYPE_COMMON
                    ? R.color.conversation_top_color : android.R.color.transparent);
            // A non-zero resource id wins and no URLs are set. Otherwise the default image depends
            // on group or single chat, and the icon URL list is applied.
            if (info.getResId() != 0) {
                icon.setDefaultImageResId(info.getResId());
            } else {
                icon.setDefaultImageResId(info.isGroup() ? R.drawable.default_group_head : R.drawable.default_head);
                icon.setIconUrls(info.getIconUrlList());
            }
            title.setText(info.getTitle());
            String text;
            // Last-line precedence is custom text, then the last message's extra as a string, then
            // empty.
            if (!TextUtils.isEmpty(info.getCustomLastMsg())) {
                text = info.getCustomLastMsg();
            } else if (info.getLastMessage() != null && info.getLastMessage().getExtra() != null) {
                text = info.getLastMessage().getExtra().toString();
            } else {
                text = "";
            }
            FaceManager.handlerEmojiText(lastMsg, text, false);
            atInfo.setText(info.getAtInfoText());
            atInfo.setVisibility(TextUtils.isEmpty(info.getAtInfoText()) ? View.GONE : View.VISIBLE);
            // Time precedence is the custom time text first. Next, only for TYPE_COMMON, the last
            // message time is read as seconds and multiplied by 1000 into the milliseconds Date
            // expects. Otherwise the time is blank.
            if (!TextUtils.isEmpty(info.getCustomLastMsgTime())) {
                time.setText(info.getCustomLastMsgTime());
            } else if (info.getType() == ConversationInfo.TYPE_COMMON && info.getLastMessageTime() > 0) {
                time.setText(DateTimeUtil.getTimeFormatText(new Date(info.getLastMessageTime() * 1000)));
            } else {
                time.setText("");
            }
            // The count badge needs unread > 0 and a remind type other than 0. Example: 150 unread
            // gives "99+" and 7 gives "7". 7 with remind type 0 shows the badge with no text. 0
            // hides it.
            if (info.getUnRead() > 0 && info.getRemindType() != 0) {
                unread.setVisibility(View.VISIBLE);
                unread.setText(info.getUnRead() > 99 ? "99+" : String.valueOf(info.getUnRead()));
            } else if (info.getUnRead() != 0) {
                unread.setVisibility(View.VISIBLE);
                unread.setText("");
            } else {
                unread.setVisibility(View.GONE);
            }
            vTag.setVisibility(info.isVGroup() ? View.VISIBLE : View.GONE);
            // The disturb icon shows for TYPE_COMMON groups whose remind type is anything but 1.
            disturb.setVisibility(info.isGroup() && info.getRemindType() != 1 && info.getType() == ConversationInfo.TYPE_COMMON
                    ? View.VISIBLE : View.GONE);
        }
    }
}
