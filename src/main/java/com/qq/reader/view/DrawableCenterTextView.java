/*
 * Centers the text together with its left or right compound drawable by shifting the canvas before
 * TextView draws. The group's width is the text width plus the drawable's intrinsic width plus the
 * drawable padding. The canvas moves right by half of the view width left over.
 */
package com.qq.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];
            // Without a left or right drawable, drawing is unchanged.
            if (!(drawableLeft == null && drawableRight == null)) {
                float textWidth = getPaint().measureText(getText().toString());
                float drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = 0f;
                // When both drawables exist, only the left one's width is counted.
                if (drawableLeft != null) {
                    drawableWidth = drawableLeft.getIntrinsicWidth();
                    float bodyWidth = textWidth + drawableWidth + drawablePadding;
                    // With view 300, text 100, icon 24 and padding 8, the group is 132 wide and
                    // the shift is 84.
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                } else {
                    drawableWidth = drawableRight.getIntrinsicWidth();
                    float bodyWidth = textWidth + drawableWidth + drawablePadding;
                    // Sets right padding to the spare width (168 in the example above) and zeroes
                    // the other paddings before the same shift.
                    setPadding(0, 0, (int) (getWidth() - bodyWidth), 0);
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                }
            }
        }
        super.onDraw(canvas);
    }
}
