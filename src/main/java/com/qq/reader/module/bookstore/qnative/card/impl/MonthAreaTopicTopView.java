/*
 * Inflates the top topic layout into this LinearLayout and binds one TopicItem to it. The image
 * URL goes to ImageLoader3 with the default options, and the title and intro go into two text
 * views. MonthAreaTopicView places this view in its top slot, index 0.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.DataBindableView;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ViewFinder;

public class MonthAreaTopicTopView extends LinearLayout implements DataBindableView<MonthAreaTopicView.TopicItem>{

    public MonthAreaTopicTopView(Context context) {
        super(context);
        init(context);
    }

    public MonthAreaTopicTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MonthAreaTopicTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }



    /**
     * Every constructor calls this, so the child layout is added whichever constructor runs. Being
     * final, it cannot be overridden by a subclass.
     */
    public final void init(Context context){
        inflate(context, R.layout.layout_month_area_topic_top, this);
    }
    
    @Override
    public void setViewData(MonthAreaTopicView.TopicItem topicItem) {
        // The child views are looked up on every bind rather than kept in fields. A null item
        // throws, since its getters are called without a check.
        ImageLoader3.getInstance(getContext()).loadImage(topicItem.getImageUrl(), (ImageView) ViewFinder.findView(this, R.id.iv_top_topic_image), ImageOptions.getInstance().getDefaultOptions());
        ((TextView)ViewFinder.findView(this, R.id.tv_top_topic_title)).setText(topicItem.getTitle());
        ((TextView)ViewFinder.findView(this, R.id.tv_top_topic_intro)).setText(topicItem.getIntro());
    }
}
