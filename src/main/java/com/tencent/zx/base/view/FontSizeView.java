/*
 * A horizontal bar with a fixed number of stops and a circular thumb on the selected stop.
 * Geometry comes from the view's size at draw time and is not cached. Every touch moves the thumb
 * to the nearest stop, and the listener hears the choice only when the finger lifts.
 */
package com.tencent.zx.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字号选择条：一条横线上有几个档位，拖动或点击选择一档，松手时回调选中的档位
 */
public class FontSizeView extends View {
    /**
     * The number of stops. Positions run from 0 to COUNT - 1.
     */
    private static final int COUNT = 4;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPosition;
    private OnChangeCallbackListener mListener;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.parseColor("#B0B4BC"));
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        mThumbPaint.setColor(Color.parseColor("#2163E0"));
    }

    public void setDefaultPosition(int position) {
        // Out-of-range input is clamped: 7 becomes 3 and -1 becomes 0. The listener is not called.
        mPosition = Math.max(0, Math.min(COUNT - 1, position));
        invalidate();
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        mListener = listener;
    }

    private float stopX(int position) {
        // The ends are inset by half the height so that the thumb, with a radius of a quarter of
        // the height, stays inside the view. Width 400, height 40 and no padding give stops at 20,
        // 140, 260 and 380.
        float start = getPaddingLeft() + getHeight() / 2f;
        float end = getWidth() - getPaddingRight() - getHeight() / 2f;
        return start + (end - start) * position / (COUNT - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(stopX(0), y, stopX(COUNT - 1), y, mLinePaint);
        // Tick marks reach a sixth of the height above and below the line.
        float mark = getHeight() / 6f;
        for (int i = 0; i < COUNT; i++) {
            canvas.drawLine(stopX(i), y - mark, stopX(i), y + mark, mLinePaint);
        }
        canvas.drawCircle(stopX(mPosition), y, getHeight() / 4f, mThumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The thumb follows the finger to the nearest stop; the choice is reported on release.
        int nearest = 0;
        for (int i = 1; i < COUNT; i++) {
            // The strict < keeps the lower stop when a touch lies exactly between two stops.
            if (Math.abs(event.getX() - stopX(i)) < Math.abs(event.getX() - stopX(nearest))) {
                nearest = i;
            }
        }
        mPosition = nearest;
        invalidate();
        // Only ACTION_UP reports, so a cancelled gesture moves the thumb without telling the
        // listener.
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            mListener.onChangeListener(mPosition);
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    public interface OnChangeCallbackListener {
        void onChangeListener(int position);
    }
}
