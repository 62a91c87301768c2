/*
 * Inflates the bottom topic layout into this LinearLayout and binds one TopicItem to it. The
 * item's image URL goes to ImageLoader3 for the image view, and its title and intro go into two
 * text views. MonthAreaTopicView uses two of these views, as its left and right slots.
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

public class MonthAreaTopicBottomView extends LinearLayout implements DataBindableView<MonthAreaTopicView.TopicItem>{

    public MonthAreaTopicBottomView(Context context) {
        super(context);
        init(context);
    }

    public MonthAreaTopicBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MonthAreaTopicBottomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }



    /**
     * Every constructor calls this, so each way of creating the view, XML inflation included, adds
     * the child layout once. Being final, it cannot be overridden by a subclass.
     */
    public final void init(Context context){
        inflate(context, R.layout.layout_month_area_topic_bottom, this);
    }
    
    @Override
    public void setViewData(MonthAreaTopicView.TopicItem topicItem) {
        // Views are looked up by id on each bind, and the item's getters are called directly, so a
        // null item throws. The right slot also uses these tv_left_ ids, because both slots
        // inflate the same layout.
        ImageLoader3.getInstance(getContext()).loadImage(topicItem.getImageUrl(), (ImageView) ViewFinder.findView(this, R.id.iv_left_topic_image),  ImageOptions.getInstance().getDefaultOptions());
        ((TextView)ViewFinder.findView(this, R.id.tv_left_topic_title)).setText(topicItem.getTitle());
        ((TextView)ViewFinder.findView(this, R.id.tv_left_topic_intro)).setText(topicItem.getIntro());
    }
    
}
