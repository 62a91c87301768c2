/*
 * A RelativeLayout with a centered ProgressBar that is clickable, so touches stop here and do not
 * reach views beneath it.
 */
package com.tencent.zx.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * 透明的加载中视图：盖在内容上方，显示居中的进度圈并拦截点击
 */
public class LoadingTransView extends RelativeLayout {
    private final ProgressBar mProgressBar;

    public LoadingTransView(Context context) {
        this(context, null);
    }

    public LoadingTransView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mProgressBar, params);
        // Being clickable makes this layout consume taps that would otherwise pass to the content
        // under it.
        setClickable(true);
    }

    /**
     * 开始/停止加载动画
     */
    public void loading(boolean isLoading) {
        // Only the bar is hidden. The layout stays clickable and still takes taps until it is
        // hidden or removed.
        mProgressBar.setVisibility(isLoading ? VISIBLE : GONE);
    }
}
