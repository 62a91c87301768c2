/*
 * Compound view wrapping one text view for coin information, inflated and bound from its own
 * layout. setViewStyle gives the text the big-coin color over a drawable background, or the normal
 * color with no background.
 */
package com.qq.reader.module.worldnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.ReaderApplication;
import unnamed.TextColorUtil;
import unnamed.ViewFinder;

public class WorldNewsDetailTopCoinView extends LinearLayout {

    /**
     * 金币信息
     */
    public TextView coinTv;

    public TextView getCoinTv() {
        return coinTv;
    }

    public WorldNewsDetailTopCoinView(Context context) {
        this(context, null);
    }

    public WorldNewsDetailTopCoinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with null attributes and style 0.
     */
    public WorldNewsDetailTopCoinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.world_news_detail_topcard_top_coin, this, true);
        initView();
    }

    public final void initView() {
        coinTv = ViewFinder.findView(this, R.id.world_news_reward_info);
    }

    public void setViewStyle(boolean bigCoin) {
        if (bigCoin) {
            TextColorUtil.setTextColorForAll(R.color.world_news_fund_text_color, coinTv);
            coinTv.setBackground(ReaderApplication.getApp().getResources().getDrawable(R.drawable.world_news_comment_detial_coin_bg));
        } else {
            // Clearing the background removes the big-coin drawable on the way back, so the look
            // can be switched back and forth any number of times.
            coinTv.setBackground(null);
            TextColorUtil.setTextColorForAll(R.color.world_news_normal_coin_text_color, coinTv);
        }
    }
}
