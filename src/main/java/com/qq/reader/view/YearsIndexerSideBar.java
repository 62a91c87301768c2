package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;

/** The side index of a year rank: its letters are the years the rank lists. */
public class YearsIndexerSideBar extends IndexerSideBar {

    public YearsIndexerSideBar(Context context) {
        super(context);
    }

    public YearsIndexerSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setYearsletters(String[] years) {
        letters = years != null ? years : new String[0];
        requestLayout();
        invalidate();
    }
}
