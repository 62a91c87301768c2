/*
 * Audio variant of the single-book card. It reuses the layout and binding of SingleBookItemView
 * and overrides only refreshTypeTag; since setViewData calls that method on every non-null bind,
 * the type tag is always visible with the audio tag image.
 */
package com.qq.reader.module.bookstore.qnative.card.bookview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.view.RoundTagView;

import unnamed.ViewFinder;

/**
 * @Description:听书卡片
 */
public class SingleAudioBookItemView extends SingleBookItemView {
    public SingleAudioBookItemView(Context context) {
        super(context);
    }

    public SingleAudioBookItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleAudioBookItemView(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    /**
     * 听书卡片固定显示听书标签
     */
    @Override
    public void refreshTypeTag() {
        RoundTagView typeTag = (RoundTagView) ViewFinder.findView(this, R.id.type_tag_tv);
        typeTag.setImageResId(R.drawable.ic_commn_ting_tag);
        typeTag.setVisibility(View.VISIBLE);
    }
}
