/*
 * A frame view whose constructors each inflate the topic tag group layout, which holds a
 * FlowLayout, into the view itself.
 */
package com.qq.reader.module.topiccomment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.qq.reader.R;
import com.qq.reader.view.FlowLayout;

public class TopicCommentTagGroupView extends FrameLayout {

    public TopicCommentTagGroupView(Context context) {
        super(context);
        inflateLayout(context);
    }


    public TopicCommentTagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public TopicCommentTagGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * Attaches the inflated layout as this frame's child; each constructor calls it once.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.aggtopic_tag_group_layout, this);
        FlowLayout flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
    }

}
