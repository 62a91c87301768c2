package com.qq.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A title text with an icon after its last line; its line cap is set by setMaxlines. */
public class CustomTailIconTextView extends TextView {
    public CustomTailIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxlines(int maxLines) {
        setMaxLines(maxLines);
    }
}
