/*
 * Clips the image to the largest circle centred in the view, then strokes a ring over the circle's
 * edge when borderWidth is above 0.
 */
package com.qq.reader.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A user's avatar: the image drawn inside a circle, with a ring of borderWidth pixels in
 * borderColor around it (no ring while the width is 0).
 */
public class UserCircleImageView extends ImageView {
    public int borderColor = 0;
    public int borderWidth = 0;
    /**
     * Reused on every draw and rebuilt there, so the clip follows size changes without allocating
     * a new path.
     */
    public final Path clip = new Path();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public UserCircleImageView(Context context) {
        super(context);
    }

    public UserCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half of the shorter side, so the circle always fits inside the view.
        float radius = Math.min(cx, cy);
        clip.reset();
        clip.addCircle(cx, cy, radius, Path.Direction.CW);
        // The save and restore limit the clip to the image, so the ring drawn afterwards is not
        // clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            // The paint is set up again on each draw, so the setters only need to store the values
            // and invalidate.
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // The stroke is centred half its width inside the clip circle, so its outer edge lies
            // on the image's edge. In a 100x100 view with width 4, the ring covers radii 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
