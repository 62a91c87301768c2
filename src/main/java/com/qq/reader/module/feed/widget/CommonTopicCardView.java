/*
 * Topic card that inflates a layout with a title, an intro line and a picture strip, and fills
 * them from a TopicInfo. The intro line shows the topic's author, and the strip gets only the
 * cover picture.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.TopicPicsView;

import java.util.Collections;

import unnamed.DataBindableView;
import unnamed.TopicInfo;
import unnamed.ViewFinder;

public class CommonTopicCardView extends LinearLayout implements DataBindableView<TopicInfo> {

    private View getThisView() {
        return this;
    }

    public CommonTopicCardView(Context context) {
        super(context);
        init(context);
    }

    public CommonTopicCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonTopicCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Each constructor calls this, which attaches the layout's views as children of this
     * LinearLayout.
     */
    public final void init(Context context){
        inflate(context, R.layout.qr_card_layout_topic_pic_bottom, this);
    }

    @Override
    public void setViewData(TopicInfo item) {
        // The item must be non-null, and child views are looked up again on every bind instead of
        // being kept in fields.
        TextView topicTitleView = (TextView) ViewFinder.findView(getThisView(), R.id.tv_topic_title);
        topicTitleView.setText(item.getTitle());
        TextView topicIntroView = (TextView) ViewFinder.findView(getThisView(), R.id.tv_topic_intro);
        topicIntroView.setText(item.getAuthor());
        TopicPicsView topicPicsView = (TopicPicsView) ViewFinder.findView(getThisView(), R.id.topic_pics_view);
        // TopicPicsView takes a list, so the cover is wrapped in a one-element list.
        topicPicsView.setTopicPicUrls(Collections.singletonList(item.getCover()));
    }

    /**
     * Gives callers the title view so they can work with it directly.
     */
    public View getTitle(){
        return ViewFinder.findView(getThisView(), R.id.tv_topic_title);
    }
}
