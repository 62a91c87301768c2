package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The folded group conversations.
 */
public class FoldConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.ItemHolder> {

    private final Context mContext;
    private final List<ConversationInfo> mData = new ArrayList<>();
    private OnItemClickListener mItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(ConversationInfo conversation);

        void onItemLongClick(ConversationInfo conversation, android.view.View view, int position);
    }

    public FoldConversationListAdapter(Context context, List<ConversationInfo> data) {
        mContext = context;
        mData.addAll(data);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setData(List<ConversationInfo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ConversationListAdapter.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ConversationListAdapter.ItemHolder(LayoutInflater.from(mContext).inflate(R.layout.conversation_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationListAdapter.ItemHolder holder, int position) {
        ConversationInfo info = mData.get(position);
        holder.bind(info, null);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(info);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemLongClick(info, v, holder.getAdapterPosition());
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
