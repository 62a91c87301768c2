package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The feed's floating operating entrance: an advert's picture over the tab pages. */
public class FloatingFadeAnimView extends ImageView {
    public FloatingFadeAnimView(Context context) {
        super(context);
    }

    public FloatingFadeAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
