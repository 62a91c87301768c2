package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of a banner at the head of a feed page (FeedTabMonthBanner, FeedBannerCard): androidx's ViewPager. */
public class HeadViewPager extends ViewPager {
    public HeadViewPager(Context context) {
        super(context);
    }

    public HeadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
