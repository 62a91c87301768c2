/*
 * Draws either a normal ImageView drawable or, when a RoundBorderDrawable is set, a round bitmap
 * built from that drawable's source on each frame. The two modes are exclusive: setImageDrawable
 * clears the round drawable, and setRoundImageDrawable sets it. A size-matched RGB_565 bitmap is
 * also kept in buffer and reallocated as the view resizes.
 */
package com.qq.reader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.qq.reader.module.readpage.business.vote.RoundBorderDrawable;

/**
 * 投票 圆圈边框效果
 */
public class ImageViewForRoundBorderDrawable extends ImageView {

    //缓冲bitmap
    public Bitmap buffer;
    public RoundBorderDrawable roundDrawable;

    public ImageViewForRoundBorderDrawable(Context context) {
        super(context);
        init(context);
    }

    public ImageViewForRoundBorderDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageViewForRoundBorderDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (roundDrawable != null) {
            // The radius is half the view width, so a 100px-wide view gets radius 50. The bitmap
            // is rebuilt on every draw and placed at the top-left corner.
            Bitmap bitmap = roundDrawable.createRoundBitmap(roundDrawable.getSource(), this.getWidth() / 2);
            canvas.drawBitmap(bitmap, 0, 0, null);
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * 构造buffer
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes are clamped to at least 1 because Bitmap.createBitmap rejects a zero or negative
        // width or height.
        if (w <= 0) {
            w = 1;
        }
        if (h <= 0) {
            h = 1;
        }
        // The bitmap is reallocated only when the clamped size differs, so repeated calls with the
        // same size reuse it.
        if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        }

    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Cleared first so that onDraw falls back to the standard drawable path.
        roundDrawable = null;
        super.setImageDrawable(drawable);
    }

    public void setRoundImageDrawable(RoundBorderDrawable drawable) {
        roundDrawable = drawable;
    }
}
