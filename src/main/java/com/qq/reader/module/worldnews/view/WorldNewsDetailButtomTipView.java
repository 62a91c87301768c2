/*
 * Compound view for a tip title framed by a left and a right decoration image, bound from its own
 * inflated layout. setContent sets the title text, and setViewStyle switches both decorations, the
 * title color and its bold state between the big-coin and the normal look.
 */
package com.qq.reader.module.worldnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class WorldNewsDetailButtomTipView extends LinearLayout {
    /**
     * 左色彩调
     */
    public ImageView leftFlavorImg;
    /**
     * 右色彩调
     */
    public ImageView rightFlavorImg;
    /**
     * 提示标题
     */
    public TextView tipTitleTv;

    /**
     * 提示标题
     */
    public TextView getTipTitleTv() {
        return tipTitleTv;
    }

    public WorldNewsDetailButtomTipView(Context context) {
        this(context, null);
    }

    public WorldNewsDetailButtomTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here; the inflate must come before initView because the
     * lookups search this view's children.
     */
    public WorldNewsDetailButtomTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.world_news_detail_topcard_bottom_tip, this, true);
        initView();
    }

    public final void initView() {
        leftFlavorImg = ViewFinder.findView(this, R.id.world_news_comment_treasure_title_flavor_left);
        rightFlavorImg = ViewFinder.findView(this, R.id.world_news_comment_treasure_title_flavor_right);
        tipTitleTv = ViewFinder.findView(this, R.id.world_news_comment_treasure_title);
    }

    public void setContent(String content) {
        // When the title view was not found, the text is skipped and the call does nothing.
        if (tipTitleTv != null) {
            tipTitleTv.setText(content);
        }
    }

    /**
     * Unlike setContent, this expects all three children to have been found.
     */
    public void setViewStyle(boolean bigCoin) {
        if (bigCoin) {
            leftFlavorImg.setImageResource(R.drawable.world_news_comment_treasure_title_fund_left);
            rightFlavorImg.setImageResource(R.drawable.world_news_comment_treasure_title_fund_right);
            tipTitleTv.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.world_news_fund_text_color));
        } else {
            leftFlavorImg.setImageResource(R.drawable.world_news_comment_treasure_title_flavor_left);
            rightFlavorImg.setImageResource(R.drawable.world_news_comment_treasure_title_flavor_right);
            tipTitleTv.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c104));
        }
        // Bold follows the flag both ways, so switching back to the normal look clears it.
        tipTitleTv.getPaint().setFakeBoldText(bigCoin);
    }
}
