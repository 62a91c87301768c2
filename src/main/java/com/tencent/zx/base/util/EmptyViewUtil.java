package com.tencent.zx.base.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.base.R;

/**
 * The view is inflated with the caller's activity on each call and is not kept once it is set
 * on the adapter.
 */
public class EmptyViewUtil {

    private static View emptyView;
    private static ImageView ivNoData;
    private static TextView tvTitleNoData;
    private static TextView tvDesNoData;

    /**
     * 设置无数据布局；emptyType=1 没有初始数据；emptyType=2，没有查询出数据
     */
    public static void setAdapterEmptyView(Activity activity, BaseQuickAdapter baseQuickAdapter, int emptyType) {

        if (emptyView == null) {
            emptyView = activity.getLayoutInflater().inflate(R.layout.public_no_data_view_search, null);
        }
        // A view can have only one parent, so it is detached from the previous adapter first.
        if (emptyView != null && emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        ivNoData = emptyView.findViewById(R.id.iv_no_data);
        tvTitleNoData = emptyView.findViewById(R.id.tv_title_no_data);
        tvDesNoData = emptyView.findViewById(R.id.tv_des_no_data);
        // Any other emptyType leaves the image and texts from the layout.
        if (emptyType == 1) {
            ivNoData.setImageResource(R.mipmap.public_no_data_init);
            tvTitleNoData.setText("暂无数据!");
            tvDesNoData.setText("该页面暂时没有相关数据");

        } else if (emptyType == 2) {
            ivNoData.setImageResource(R.mipmap.public_search_no_data);
            tvTitleNoData.setText("没有查询到数据!");
            tvDesNoData.setText("换个条件试试吧");
        }
        baseQuickAdapter.setEmptyView(emptyView);
        emptyView = null;
        ivNoData = null;
        tvTitleNoData = null;
        tvDesNoData = null;
    }
}
