/*
 * Abstract LinearLayout base for end-page views that joins the data interface and the theme
 * interface. It redeclares the three color setters as abstract, so each concrete subclass must
 * supply them, and it gives setBookFormatType an empty default that subclasses may override.
 */
package com.qq.reader.module.readpage.business.endpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.EndPageDataView;
import unnamed.EndPageThemeable;

/**
 * 有界面的都继承自这个view，需要传入的数据在attachData
 */
public abstract class EndPageView extends LinearLayout implements EndPageDataView, EndPageThemeable {

    public EndPageView(Context context) {
        super(context);
    }

    public EndPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public abstract void setTitleColor(int color);

    @Override
    public abstract void setTextColor(int color);

    @Override
    public abstract void setPageHeaderColor(int color, int shadowColor);

    public void setBookFormatType(int bookFormatType) {
    }
}
