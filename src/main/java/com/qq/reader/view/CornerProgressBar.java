/*
 * Draws a horizontal bar from a two-layer drawable in place of the superclass drawing. onLayout
 * stores the padded content area, and setProgress stores a percentage and requests a redraw.
 * onDraw then paints the background layer across that area and the progress layer across the
 * matching share of its width.
 */
package com.qq.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.qq.reader.R;

public class CornerProgressBar extends ProgressBar {
    /**
     * Read as a percentage of the bar width, where 100 fills it. It starts at 0, so only the
     * background shows until setProgress is called.
     */
    public int progress2 = 0;
    /**
     * Padded content area in the view's own coordinates. It is empty until the first layout pass.
     */
    public final Rect bounds = new Rect();
    public Rect progressBounds = new Rect();

    public Drawable progressDrawable;

    public CornerProgressBar(Context context) {
        super(context);
        init(context);
    }

    public CornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CornerProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        progressDrawable = context.getResources().getDrawable(R.drawable.endpage_progressbar_style);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Copied from bounds on each draw so that only the right edge differs.
        progressBounds.set(bounds);
        // Integer math: with a width of 200 and progress2 at 45, right = left + 200 * 45 / 100 = left + 90.
        progressBounds.right = bounds.left + bounds.width() * progress2 / 100;
        // The cast requires the loaded resource to be a LayerDrawable. A layer with no matching id
        // is skipped below.
        LayerDrawable layerDrawable = (LayerDrawable) progressDrawable;

        Drawable background = layerDrawable
                .findDrawableByLayerId(android.R.id.background);
        Drawable progress = layerDrawable
                .findDrawableByLayerId(android.R.id.progress);
        if (null != background){
            background.setBounds(bounds);
            background.draw(canvas);
        }
        if (null != progress){
            progress.setBounds(progressBounds);
            progress.draw(canvas);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        bounds.left = getPaddingLeft();
        bounds.top = getPaddingTop();
        // Converts parent coordinates to local ones: right - left is the view width, minus the
        // right padding.
        bounds.right = right - left - getPaddingRight();
        bounds.bottom = bottom - top - getPaddingBottom();
    }

    public synchronized void setProgress(int progress) {
        progress2 = progress;
        invalidate();
    }
}
