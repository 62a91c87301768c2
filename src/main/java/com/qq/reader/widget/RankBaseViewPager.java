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

    /** A page listener that keeps a pager's adapter or tab strip in step with the pager. */
    public interface ViewPagerSyncListener extends ViewPager.OnPageChangeListener {
    }
}
