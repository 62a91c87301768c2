/*
 * Lets the drawer be measured by parents that pass AT_MOST or UNSPECIFIED specs, which
 * DrawerLayout rejects outside edit mode with an IllegalArgumentException. All other drawer
 * behaviour is inherited unchanged.
 */
package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * 强制以EXACTLY模式测量宽高
 */
public class CustomDrawerLayout extends DrawerLayout {
    public CustomDrawerLayout(Context context) {
        super(context);
    }
    public CustomDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       // Keeps the size as given, so an AT_MOST bound of 800px becomes exactly 800px. An
       // UNSPECIFIED spec's size value is used as-is.
       widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
       heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
