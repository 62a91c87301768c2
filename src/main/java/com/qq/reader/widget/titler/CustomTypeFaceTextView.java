/*
 * A text view that applies the typeface returned by Utility.loadTypeface for the key "99" in both
 * constructors, so every instance starts with it.
 */
package com.qq.reader.widget.titler;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.qq.reader.common.utils.Utility;

public class CustomTypeFaceTextView extends AppCompatTextView {
    public CustomTypeFaceTextView(Context context) {
        super(context);
        applyTypeface();
    }

    /**
     * Switches back to the platform default; applyTypeface reloads the custom face.
     */
    public void setDefaultTypeFace() {
        setTypeface(Typeface.DEFAULT);
    }

    public void applyTypeface() {
        setTypeface(Utility.loadTypeface("99"));
    }

    public CustomTypeFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }
}
