/*
 * Flattens a list of groups into one RecyclerView position sequence, where each group takes its
 * header (if any), then its children, then its footer (if any). Every lookup recomputes positions
 * by walking groups from 0 through the abstract counts, so results always match the current data
 * but cost grows with the group count. judgeType and getGroupPositionForPosition drive view types,
 * binding and the span lookup of GroupedGridLayoutManager. Subclasses supply counts, layouts and
 * binders, and call notifyDataChanged or notifyChildChanged after changing data. Example: group 0
 * has header, 2 children and footer (4 items), group 1 has header and 1 child (2 items), so
 * getItemCount is 6.
 */
package com.tencent.zx.base.view.stickview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.base.view.stickview.base.BaseViewHolder;

/**
 * 分组列表的Adapter：每组依次是可选的组头、子项、可选的组尾。
 * 子类给出组数、每组子项数与各部分的布局，并绑定各部分的数据
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type values returned by getItemViewType; each type gets its own holders, so a header
     * holder is never reused for a child.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;

    public Context mContext;
    private OnChildClickListener mOnChildClickListener;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    /**
     * 一组在列表中占的条数
     */
    public int countGroupItem(int groupPosition) {
        // Header and footer each add one, so a group with no children but a header still takes one
        // position.
        int count = getChildrenCount(groupPosition);
        if (hasHeader(groupPosition)) {
            count++;
        }
        if (hasFooter(groupPosition)) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItem(i);
        }
        return count;
    }

    /**
     * 列表位置所在的组
     */
    public int getGroupPositionForPosition(int position) {
        // Running total of group sizes: with the sizes 4 and 2, position 4 is not below 4 but is
        // below 6, so it belongs to group 1; positions from 6 on give -1.
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            count += countGroupItem(i);
            if (position < count) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 列表位置在组内的子项序号；组头、组尾返回 -1
     */
    public int getChildPositionForPosition(int groupPosition, int position) {
        // Children start right after the header: for group 1 in the example start is 4 + 1 = 5, so
        // position 5 gives child 0 and position 4 (the header) gives -1.
        int start = getPositionForGroup(groupPosition);
        if (hasHeader(groupPosition)) {
            start++;
        }
        int child = position - start;
        return child >= 0 && child < getChildrenCount(groupPosition) ? child : -1;
    }

    /**
     * 一组第一条在列表中的位置
     */
    public int getPositionForGroup(int groupPosition) {
        // Sum of the sizes of all earlier groups; group 1 in the example starts at 4.
        int position = 0;
        for (int i = 0; i < groupPosition; i++) {
            position += countGroupItem(i);
        }
        return position;
    }

    public int getPositionForChild(int groupPosition, int childPosition) {
        // No range check: a childPosition past the group's children points into its footer or the
        // next group.
        return getPositionForGroup(groupPosition) + (hasHeader(groupPosition) ? 1 : 0) + childPosition;
    }

    public int judgeType(int position) {
        int groupPosition = getGroupPositionForPosition(position);
        int start = getPositionForGroup(groupPosition);
        // Header is the first position of its group, footer the last: in group 0 of the example
        // position 0 is the header and 0 + 4 - 1 = 3 is the footer.
        if (hasHeader(groupPosition) && position == start) {
            return TYPE_HEADER;
        }
        if (hasFooter(groupPosition) && position == start + countGroupItem(groupPosition) - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_CHILD;
    }

    @Override
    public int getItemViewType(int position) {
        return judgeType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        if (viewType == TYPE_HEADER) {
            // The viewType handed on is always one of the three type constants, so it cannot tell
            // layouts within one type apart.
            layoutId = getHeaderLayout(viewType);
        } else if (viewType == TYPE_FOOTER) {
            layoutId = getFooterLayout(viewType);
        } else {
            layoutId = getChildLayout(viewType);
        }
        // Inflated without attaching so RecyclerView adds the view itself while the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        int type = judgeType(position);
        int groupPosition = getGroupPositionForPosition(position);
        if (type == TYPE_HEADER) {
            onBindHeaderViewHolder(holder, groupPosition);
        } else if (type == TYPE_FOOTER) {
            onBindFooterViewHolder(holder, groupPosition);
        } else {
            int childPosition = getChildPositionForPosition(groupPosition, position);
            // Set again on every child bind, replacing the previous listener of this recycled
            // holder; the listener is read when clicked, so one set later still takes effect.
            holder.itemView.setOnClickListener(v -> {
                if (mOnChildClickListener != null) {
                    // The positions are read again at click time, the list may have changed.
                    int adapterPosition = holder.getAdapterPosition();
                    int group = getGroupPositionForPosition(adapterPosition);
                    mOnChildClickListener.onChildClick(this, holder, group, getChildPositionForPosition(group, adapterPosition));
                }
            });
            onBindChildViewHolder(holder, groupPosition, childPosition);
        }
    }

    /**
     * 数据整体变化后刷新列表
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * 刷新一组中的一个子项
     */
    public void notifyChildChanged(int groupPosition, int childPosition) {
        // Refreshes one position only; a change in counts or headers needs notifyDataChanged,
        // since positions after it shift.
        notifyItemChanged(getPositionForChild(groupPosition, childPosition));
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public interface OnChildClickListener {
        void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }
}
