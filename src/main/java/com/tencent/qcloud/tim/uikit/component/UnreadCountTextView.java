/*
 * Paints its own badge under the text: a red circle for zero or one character, a rounded pill for
 * longer counts, with white centred text.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A red badge with the unread count.
 */
public class UnreadCountTextView extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UnreadCountTextView(Context context) {
        super(context);
        init();
    }

    public UnreadCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint.setColor(0xFFF74C31);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        // Removes any background so only the shape painted in onDraw shows.
        setBackground(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, e.g. 12 for a height of 24, which turns the
        // rectangle's ends into half circles for text such as "12".
        float r = Math.min(getWidth(), getHeight()) / 2f;
        if (getText().length() <= 1) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mPaint);
        } else {
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, mPaint);
        }
        // Calls super last so the digits paint over the shape.
        super.onDraw(canvas);
    }
}
