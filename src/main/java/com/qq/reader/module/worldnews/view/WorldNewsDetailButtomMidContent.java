/*
 * Compound view for a message body: an arrow image behind a content text, bound from its own
 * inflated layout. setArrowBg sets the arrow from a resource id, and setViewStyle changes only the
 * text color, which it reads from the application's resources rather than from this view's
 * context.
 */
package com.qq.reader.module.worldnews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.ReaderApplication;
import unnamed.ViewFinder;

public class WorldNewsDetailButtomMidContent extends RelativeLayout {
    /**
     * 正文背景箭头
     */
    public ImageView midArrow;
    /**
     * 正文内容
     */
    public TextView midContentTv;

    public WorldNewsDetailButtomMidContent(Context context) {
        this(context, null);
    }

    public WorldNewsDetailButtomMidContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one-argument and two-argument constructors end up here, so the layout is inflated and
     * bound once.
     */
    public WorldNewsDetailButtomMidContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.world_news_detail_topcard_middle_content, this, true);
        initView();
    }

    public final void initView() {
        midArrow = ViewFinder.findView(this, R.id.world_news_comment_content_arrow);
        midContentTv = ViewFinder.findView(this, R.id.world_news_comment_content);
    }

    public void setArrowBg(int bg) {
        midArrow.setImageResource(bg);
    }


    public ImageView getMidArrow() {
        return midArrow;
    }

    public TextView getMidContentTv() {
        return midContentTv;
    }

    public void setViewStyle(boolean bigCoin) {
        // The background stays the same in both looks; only the content text color switches.
        if (bigCoin) {
            midContentTv.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.world_news_fund_text_color));
        } else {
            midContentTv.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c104));
        }
    }
}
