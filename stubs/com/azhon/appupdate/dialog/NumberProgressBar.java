// Stand-in for AppUpdate's NumberProgressBar (com.azhon.appupdate, not served): a horizontal progress bar with
// the percentage written at the head of the reached part.
package com.azhon.appupdate.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a progress bar whose reached part runs from the left padding to a head at progress/max of
 * the width left over after the text; the integer percentage (progress 37 of max 200 gives "18%")
 * follows the head, then the unreached part. Progress is kept within 0..max, and a max of zero or
 * less is ignored.
 */
public class NumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100, progress;
    private float reachedBarHeight, unreachedBarHeight;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachedBarHeight = 2 * density;
        unreachedBarHeight = density;
        reachedPaint.setColor(0xFF2163E0);
        unreachedPaint.setColor(0xFFCCCCCC);
        textPaint.setColor(0xFF2163E0);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setReachedBarHeight(float height) {
        reachedBarHeight = height;
        invalidate();
    }

    public void setUnreachedBarHeight(float height) {
        unreachedBarHeight = height;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(Math.max(textPaint.descent() - textPaint.ascent(), Math.max(reachedBarHeight, unreachedBarHeight)))
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text), gap = textWidth / 4;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight(), centre = getHeight() / 2f;
        float bar = right - left - textWidth - 2 * gap;
        float head = left + bar * progress / max;
        if (head > left) canvas.drawRect(left, centre - reachedBarHeight / 2, head, centre + reachedBarHeight / 2, reachedPaint);
        canvas.drawText(text, head + gap, centre - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float rest = head + textWidth + 2 * gap;
        if (rest < right) canvas.drawRect(rest, centre - unreachedBarHeight / 2, right, centre + unreachedBarHeight / 2, unreachedPaint);
    }
}
