/*
 * Draws an optional shadow drawable behind the normal image. The shadow is shifted up and left by
 * the shadow width and height, and onLayout sizes it to the view plus twice those amounts on each
 * axis, so it extends past every edge. The drawable and sizes should be set before layout, because
 * onLayout is the only place its bounds are set.
 */
package com.qq.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 有阴影的图片
 *
 */
public class AudioFloatingImageView extends AppCompatImageView {

    public Drawable shadowDrawable;
    public float shadowWidth;
    public float shadowHeight;


    public AudioFloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (shadowDrawable != null) {
            canvas.save();
            canvas.translate(-shadowWidth, -shadowHeight);
            shadowDrawable.draw(canvas);
            canvas.restore();
        }
        super.onDraw(canvas);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (shadowDrawable != null) {
            // For example, a 100 by 60 view with shadow sizes 8 and 6 gets bounds of 116 by 72.
            // Drawn from (-8, -6), the shadow sticks out 8 px left and right and 6 px top and
            // bottom.
            shadowDrawable.setBounds(0, 0, (int) (right - left + 2 * shadowWidth), (int) (bottom - top + 2 * shadowHeight));
        }
    }


    public void setShadowDrawable(Drawable shadowDrawable) {
        this.shadowDrawable = shadowDrawable;
    }

    public void setShadowWidthAndHeight(int w, int h) {
        shadowWidth = w;
        shadowHeight = h;
    }

}
