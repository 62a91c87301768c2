/*
 * A RecyclerView for the search result list that adds no behaviour of its own; each constructor
 * only forwards to RecyclerView's, so it can be built in code or inflated from a layout.
 */
package com.tencent.qcloud.tim.uikit.modules.search.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of search results.
 */
public class PageRecycleView extends RecyclerView {

    public PageRecycleView(Context context) {
        super(context);
    }

    public PageRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PageRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
