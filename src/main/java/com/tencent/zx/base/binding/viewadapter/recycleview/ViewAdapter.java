/*
 * Gives a RecyclerView a LinearLayoutManager that scrolls horizontally or vertically, chosen by
 * one flag.
 */
package com.tencent.zx.base.binding.viewadapter.recycleview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ViewAdapter {

    /**
     * 采用默认的 LinearLayoutManager 设置 RecyclerView 为水平或竖直滚动
     */
    public static void setLinearLayoutManager(RecyclerView recyclerView, boolean isHorizontal) {
        // A new manager is built on each call from the view's own context and replaces any manager
        // already set.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(isHorizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
