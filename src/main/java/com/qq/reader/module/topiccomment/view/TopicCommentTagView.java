/*
 * A single topic tag view: each constructor inflates its layout and keeps the name TextView, which
 * bindTag or bindTextOnly then fill from a TopicBean.
 */
package com.qq.reader.module.topiccomment.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.reader.R;

import unnamed.TopicBean;
import unnamed.CardEventListener;
import unnamed.ReaderNavigator;

public class TopicCommentTagView extends FrameLayout{

    public TextView tagName;
    public TopicCommentTagView(Context context) {
        super(context);
        initView(context);
    }

    public TopicCommentTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TopicCommentTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.aggtopic_tag_wrapper_layout, this);
        tagName = findViewById(R.id.topic_tag_name);
    }

    /**
     * Returns false and changes nothing when the bean, its name or the listener is missing. A
     * clickable bean opens its topic by name and id on tap, with the id passed as a string. For
     * any other bean the click listener is cleared, so a listener from an earlier bind does not
     * remain.
     */
    public boolean bindTag(final CardEventListener listener, final TopicBean bean) {
        if(bean == null || TextUtils.isEmpty(bean.getName()) || listener == null) {
            return false;
        }

        final String title = bean.getName();
        final long id = bean.getId();
        tagName.setText(title);

        if (bean.isClickable()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReaderNavigator.openTopic(listener.getFromActivity(), title, String.valueOf(id), 1, null);
                }
            });
        }else {
            setOnClickListener(null);
        }
        return true;
    }

    /**
     * Sets only the name and needs no listener; any click listener set by an earlier bindTag stays
     * in place.
     */
    public boolean bindTextOnly(TopicBean bean) {
        if(bean == null || TextUtils.isEmpty(bean.getName())) {
            return false;
        }

        final String title = bean.getName();
        tagName.setText(title);
        return true;
    }


}
