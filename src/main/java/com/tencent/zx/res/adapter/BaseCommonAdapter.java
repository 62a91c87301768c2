/*
 * Base quick adapter for a single item layout that shows the loading layout as its empty view when
 * attached to a RecyclerView. Call setInitShowLoadingEmptyView(false) before attachment to skip
 * it.
 */
package com.tencent.zx.res.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.zx.res.R;

public abstract class BaseCommonAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Defaults to true, unlike in BaseBindAdapter.
     */
    private boolean isInitShowLoadingEmptyView = true;

    public BaseCommonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //显示 loading 布局
        if (isInitShowLoadingEmptyView) {
            setEmptyView(R.layout.public_loading_view);
        }
    }

    public void setInitShowLoadingEmptyView(boolean initShowLoadingEmptyView) {
        this.isInitShowLoadingEmptyView = initShowLoadingEmptyView;
    }
}
