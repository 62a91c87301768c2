/*
 * An image view that hands its gray background work to a GrayBgHelper created by init in every
 * constructor. Drawing, touch events, the drawable size and the Switchable enable state are
 * forwarded to that helper.
 */
package com.qq.reader.widget.titler;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import unnamed.GrayBgHelper;
import unnamed.Switchable;

public class GrayBgEnableImageView extends ImageView implements Switchable {
    public GrayBgHelper grayBgHelper;

    public GrayBgEnableImageView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        grayBgHelper = new GrayBgHelper(this, context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The helper's background goes down before the view's own content, which then draws over
        // it.
        grayBgHelper.drawBackground(canvas, getWidth(), getHeight());
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The helper sees every touch event, but the return value comes only from ImageView's
        // handling.
        grayBgHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Takes a dimension resource ID, not a pixel value; it is resolved to whole pixels with
     * getDimensionPixelSize before being passed to the helper.
     */
    public void setDrawableSize(int dimenId) {
        int dimensionPixelSize = getResources().getDimensionPixelSize(dimenId);
        grayBgHelper.setDrawableSize(dimensionPixelSize);
    }

    @Override
    public void setEnable(boolean enable) {
        grayBgHelper.setEnable(enable);
    }

    public GrayBgEnableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GrayBgEnableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
