/*
 * Fills a shape with the bitmap through a clamped BitmapShader, then strokes the same shape with
 * the border paint. The shape is either a circle centred in the bounds with half the shorter side
 * as its radius, or a rounded rectangle over the whole bounds. Alpha and colour filter change only
 * the image paint. createRoundBitmap renders the rounded shape and the border into a new bitmap
 * and leaves the drawable unchanged.
 */
package com.qq.reader.module.readpage.business.vote;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/** A bitmap drawn with round corners (radius) or as a circle, inside a border of a colour and width. */
public class RoundBorderDrawable extends Drawable {
    public final Bitmap bitmap;
    public final int radius;
    public final boolean circle;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF rect = new RectF();

    public RoundBorderDrawable(Bitmap bitmap, int radius, int borderColor, int borderWidth, boolean circle) {
        this.bitmap = bitmap;
        this.radius = radius;
        this.circle = circle;
        // The shader is not scaled, so the bitmap keeps its own size from the canvas origin; CLAMP
        // repeats its edge pixels wherever the shape reaches past it.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // A stroke is centred on the shape's edge, half inside and half outside.
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        if (circle) {
            // Half the shorter side: bounds 120x80 give r = 40, centred at (60, 40).
            float r = Math.min(rect.width(), rect.height()) / 2f;
            canvas.drawCircle(rect.centerX(), rect.centerY(), r, paint);
            canvas.drawCircle(rect.centerX(), rect.centerY(), r, borderPaint);
        } else {
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        // A circle with a positive radius reports a square of twice the radius, so radius 30 gives
        // 60; otherwise the bitmap's own size is reported.
        return radius > 0 && circle ? radius * 2 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return radius > 0 && circle ? radius * 2 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the image paint takes the filter, so the border keeps its colour.
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the area outside the rounded shape is left transparent.
        return PixelFormat.TRANSLUCENT;
    }

    public Bitmap getSource() {
        return bitmap;
    }

    /** A copy of source with its corners rounded by radius and the border drawn round it. */
    public Bitmap createRoundBitmap(Bitmap source, int radius) {
        // ARGB_8888 keeps an alpha channel, so the cut-off corners stay transparent.
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        RectF r = new RectF(0, 0, source.getWidth(), source.getHeight());
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(r, radius, radius, p);
        // Uses this drawable's border paint, so the copy gets the constructor's border colour and
        // width while its corner radius comes from the argument.
        canvas.drawRoundRect(r, radius, radius, borderPaint);
        return out;
    }
}
