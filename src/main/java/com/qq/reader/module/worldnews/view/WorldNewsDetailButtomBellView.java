/*
 * Compound view for the announcement row: a bell icon next to a vertical looping ad view, both
 * bound from its own inflated layout. setViewStyle swaps the row's background and the bell icon
 * between the big-coin and the normal look.
 */
package com.qq.reader.module.worldnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qq.reader.R;
import com.qq.reader.view.AdvLoopUnTouchableVerticalVp;

import unnamed.ViewFinder;

public class WorldNewsDetailButtomBellView extends LinearLayout {
    /**
     * 喇叭图标
     */
    public ImageView bellImg;
    /**
     * 公告内容
     */
    public AdvLoopUnTouchableVerticalVp advView;

    public AdvLoopUnTouchableVerticalVp getAdvView() {
        return advView;
    }

    public WorldNewsDetailButtomBellView(Context context) {
        this(context, null);
    }

    public WorldNewsDetailButtomBellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated and bound once per instance.
     */
    public WorldNewsDetailButtomBellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.world_news_detail_topcard_bottom_bell, this, true);
        initView();
    }

    /**
     * The lookups only find the children after the inflate in the constructor has run.
     */
    public final void initView() {
        bellImg = ViewFinder.findView(this, R.id.world_news_detail_bell);
        advView = ViewFinder.findView(this, R.id.vp_text_advs);
    }

    public void setViewStyle(boolean bigCoin) {
        // Only the background and the icon change; the ad view's content and styling are left
        // alone.
        if (bigCoin) {
            setBackground(getResources().getDrawable(R.drawable.round_corner99_rect_stroke_2dp_aa62c1));
            bellImg.setImageResource(R.drawable.world_news_comment_tip_fund_icon);
        } else {
            setBackground(getResources().getDrawable(R.drawable.world_news_comment_frame_rectangle));
            bellImg.setImageResource(R.drawable.world_news_comment_tip_icon);
        }
    }

}
