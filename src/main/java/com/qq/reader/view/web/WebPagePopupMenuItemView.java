/*
 * A menu row with a text label that shows its selected state by showing or hiding an icon.
 */
package com.qq.reader.view.web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WebPagePopupMenuItemView extends LinearLayout
{

    /**
     * Neither view is assigned here. They must be set before setIsSel or setText runs, or those
     * calls throw NullPointerException.
     */
    public ImageView iconView;
    public TextView  textView;

    public WebPagePopupMenuItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setIsSel(boolean isSel)
    {
        // GONE rather than INVISIBLE, so an unselected row gives up the icon's space.
        iconView.setVisibility(isSel ? VISIBLE : GONE);
    }

    public void setText(String text)
    {
        textView.setText(text);
    }
}
