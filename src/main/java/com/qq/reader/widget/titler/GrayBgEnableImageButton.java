/*
 * An image button whose gray background is handled by a GrayBgHelper that init creates in every
 * constructor. Drawing, touch events and the Switchable enable state are all forwarded to that
 * helper.
 */
package com.qq.reader.widget.titler;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import unnamed.GrayBgHelper;
import unnamed.Switchable;

public class GrayBgEnableImageButton extends ImageButton implements Switchable {
    /**
     * Created by init before any draw or touch, so the overrides below rely on it being non-null.
     */
    public GrayBgHelper grayBgHelper;

    public GrayBgEnableImageButton(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        grayBgHelper = new GrayBgHelper(this, context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The helper paints first, so the button's image is drawn on top of its background.
        grayBgHelper.drawBackground(canvas, getWidth(), getHeight());
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any result from the helper is ignored; whether the event is consumed depends only on
        // ImageButton's default handling.
        grayBgHelper.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public void setEnable(boolean enable) {
        grayBgHelper.setEnable(enable);
    }

    public GrayBgEnableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GrayBgEnableImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
