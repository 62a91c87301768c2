/*
 * A RelativeLayout holding one centered ProgressBar, whose visibility loading toggles.
 */
package com.tencent.zx.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * 初始化数据时的加载视图：居中的进度圈，遮住内容区
 */
public class LoadingInitView extends RelativeLayout {
    private final ProgressBar mProgressBar;

    public LoadingInitView(Context context) {
        this(context, null);
    }

    public LoadingInitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mProgressBar, params);
    }

    /**
     * 开始/停止加载动画
     */
    public void loading(boolean isLoading) {
        // Only the progress bar is hidden. This layout keeps its place and visibility, so callers
        // hide it themselves.
        mProgressBar.setVisibility(isLoading ? VISIBLE : GONE);
    }
}
