/*
 * A TextView that centers its left compound drawable and its text together as one block by
 * shifting the canvas before the normal draw.
 */
package com.tencent.zx.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            // Only the left drawable is considered; top, right and bottom drawables leave the
            // drawing unshifted.
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                // Shift the text and left drawable so they are centered together
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                // Worked case: text 100px, drawable 40px and padding 10px give a 150px body; in a
                // 300px view the shift is (300 - 150) / 2 = 75px.
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // When the body is as wide as the view or wider, there is no shift.
                if (getWidth() - bodyWidth > 0) {
                    canvas.translate((getWidth() - bodyWidth) / 2, 0);
                } else {
                    canvas.translate(0, 0);
                }
            }
        }
        // super draws after the translate, so the drawable and the text both move by the same
        // offset.
        super.onDraw(canvas);
    }
}
