/*
 * Binds SearchDataBean entries to result rows with icon, title and an optional sub-title, and
 * reports taps to a single listener. getDataSource returns the backing list itself, so rows only
 * update after callers change it and then call a notify method.
 */
package com.tencent.qcloud.tim.uikit.modules.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.search.bean.SearchDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results: icon, title and the matching text.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {

    private final Context mContext;
    private final List<SearchDataBean> mDataSource = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public SearchResultAdapter(Context context) {
        mContext = context;
    }

    public List<SearchDataBean> getDataSource() {
        return mDataSource;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given at construction, not the parent's.
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.search_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SearchDataBean bean = mDataSource.get(position);
        holder.title.setText(bean.getTitle());
        holder.subTitle.setText(bean.getSubTitle());
        // An empty sub-title hides the view, and a non-empty one makes it visible again, so a
        // recycled row doesn't keep the old state.
        holder.subTitle.setVisibility(TextUtils.isEmpty(bean.getSubTitle()) ? View.GONE : View.VISIBLE);
        // The placeholder depends on isGroup: the group head for groups, the user head otherwise.
        GlideEngine.loadImage(holder.icon, bean.getIconPath(), bean.isGroup() ? R.drawable.default_group_head : R.drawable.default_head, 4);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // The position is read at click time, so it is current even after items moved
                // since binding; it is -1 (NO_POSITION) if the row was removed.
                mOnItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataSource.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView subTitle;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.search_result_icon);
            title = itemView.findViewById(R.id.search_result_title);
            subTitle = itemView.findViewById(R.id.search_result_sub_title);
        }
    }
}
