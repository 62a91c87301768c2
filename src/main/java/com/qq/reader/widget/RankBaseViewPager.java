package com.qq.reader.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of the multi-picture share dialog (its pages are the share cards). */
public class RankBaseViewPager extends ViewPager {

    public RankBaseViewPager(Context context) {
        super(context);
    }

    public RankBaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
