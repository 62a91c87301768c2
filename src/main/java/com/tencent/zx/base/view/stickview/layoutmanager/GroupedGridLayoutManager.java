/*
 * A grid layout for the grouped adapter: its span lookup asks the adapter for each position's type
 * and gives headers and footers the whole row, while children get getChildSpanSize, which
 * subclasses may override. The adapter passed in must be the one set on the RecyclerView,
 * otherwise the positions do not match.
 */
package com.tencent.zx.base.view.stickview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tencent.zx.base.view.stickview.adapter.GroupedRecyclerViewAdapter;

/**
 * 分组列表的网格布局：组头、组尾占满一行，子项默认各占一格
 */
public class GroupedGridLayoutManager extends GridLayoutManager {
    private final GroupedRecyclerViewAdapter mAdapter;

    public GroupedGridLayoutManager(Context context, int spanCount, GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        mAdapter = adapter;
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Called for each position during layout; each call walks the groups in the
                // adapter, so the cost grows with the group count.
                int type = mAdapter.judgeType(position);
                if (type == GroupedRecyclerViewAdapter.TYPE_CHILD) {
                    int groupPosition = mAdapter.getGroupPositionForPosition(position);
                    int childPosition = mAdapter.getChildPositionForPosition(groupPosition, position);
                    return getChildSpanSize(groupPosition, childPosition);
                }
                return getSpanCount();
            }
        });
    }

    /**
     * 子项占的格数，子类可按位置改变
     */
    public int getChildSpanSize(int groupPosition, int childPosition) {
        // Must lie between 1 and the span count: with 3 spans, returning 3 puts a child on its own
        // row.
        return 1;
    }
}
