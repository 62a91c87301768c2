/*
 * Compound view with a title line and an intro line inflated from a layout; its setters skip null
 * arguments or missing child views, so either line can be updated on its own.
 */
package com.qq.reader.module.feed.card.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

public class FeedTitleView extends LinearLayout {
    public TextView titleView;       // 标题view
    public TextView introView;       // 简介view

    /**
     * Set once setTitleBold applies fake bold to the title paint; nothing in this view clears it.
     */
    public boolean titleBold = false;          // 标题是否已经加粗

    public FeedTitleView(Context context) {
        super(context);
        initView();
    }

    public FeedTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FeedTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        inflate(getContext(), R.layout.feed_title_view_layout,this);
        titleView = (TextView)findViewById(R.id.tv_title);
        introView = (TextView)findViewById(R.id.tv_intro);
    }

    /**
     * 设置简介最长文字，超出会被舍弃
     */
    public void setIntroMaxLength(int length) {
        if (introView != null) {
            // Replaces any filters already on the intro view with a single length limit.
            introView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(length) });
        }
    }

    /**
     * 设置标题和简介
     */
    public void setTitle(CharSequence title, CharSequence intro) {
        // A null title or intro leaves that line's current text unchanged.
        if (title != null && titleView != null) {
            titleView.setText(title);
        }

        if (intro != null && introView != null) {
            introView.setText(intro);
        }
    }

    /**
     * 设置标题加粗
     */
    public void setTitleBold() {
        if (titleBold) {
            return;
        }

        // Fake bold draws heavier strokes with the current font instead of switching typeface.
        TextPaint tp = titleView.getPaint();
        tp.setFakeBoldText(true);

        titleBold = true;
    }

    public void setTitleTextSize(float size) {
        if (titleView != null) {
            // TextView.setTextSize with one argument takes scaled pixels (sp).
            titleView.setTextSize(size);
        }
    }
    /**
     * 设置标题字体
     *
     * @param tf Typeface
     */
    public void setTitleTextTypeface(Typeface tf) {
        if (tf != null && titleView != null) {
            titleView.setTypeface(tf);
        }
    }
}
