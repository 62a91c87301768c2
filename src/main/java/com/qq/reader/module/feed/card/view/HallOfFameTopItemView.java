/*
 * Tab item view that inflates a title, divider and tab layout, keeps an index set by its owner,
 * and switches the title colour between a selected state and a reset state; selecting also reports
 * a statistics event.
 */
package com.qq.reader.module.feed.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;

import unnamed.ReaderApplication;
import unnamed.HallOfFameTabItem;
import unnamed.ViewFinder;

/**
 * 名人堂顶部tabItem
 */
public class HallOfFameTopItemView extends LinearLayout {

    /**
     * Only stored here; getIndex returns whatever setIndex last set, or 0 by default.
     */
    public int index;
    public TextView titleView;
    public View dividerView;
    public RelativeLayout tabLayout;

    public HallOfFameTopItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.localstore_card_stack_right_item, this, true);
        bindViews(this);
    }

    /**
     * 绑定view
     */
    public final void bindViews(View root) {
        titleView = (TextView)root.findViewById(R.id.author_tab_title);
        dividerView = root.findViewById(R.id.author_divider_line);
        // The tab layout is the view whose height setRootViewHeight changes.
        tabLayout = (RelativeLayout) ViewFinder.find(root, R.id.author_tab);
    }

    /**
     * 重置字体颜色
     */
    public void resetTitleColor() {
        titleView.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c103));
    }
    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRootViewHeight(int height){
        // Changes the layout params in place without requesting a layout, so the new height takes
        // effect on the next layout pass.
        tabLayout.getLayoutParams().height = height;
    }

    /**
     * 设置数据
     */
    public void setTabItemData(HallOfFameTabItem data) {
        titleView.setText(data.getTitle());
    }

    public void setTabTitle(String title){
        titleView.setText(title);
    }

    /**
     * 选中时的事件
     */
    public void selectTab() {
        // Reports the selection event before recolouring the title; this method does not reset any
        // other tab.
        RDM.stat("event_F324",null, ReaderApplication.getApp().getApplicationContext());
        titleView.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c301));
    }
}
