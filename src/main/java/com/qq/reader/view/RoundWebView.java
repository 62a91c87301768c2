/*
 * Extends a web view to cut out its four corners with a radius. When a radius is set, draw renders
 * the page into a bitmap, erases a corner shape at each corner with a DST_OUT paint, then draws
 * the bitmap. The scroll offsets are captured at the start of each draw and shared with the corner
 * helpers, so the corners follow the visible window rather than the top of the page. A radius of 0
 * draws normally.
 */
package com.qq.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundWebView extends FixedWebView
{
    public float cornerRadius = 0f;
    public Paint cornerPaint;
    public Paint layerPaint;
    public int scrollOffsetX;
    public int scrollOffsetY;


    public RoundWebView(Context context)
    {
        super(context);
        initPaints();
    }
    public RoundWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }
    public RoundWebView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initPaints();
    }
    /**
     * The path covers the area between the corner square and a quarter arc: down the left edge by
     * the radius, to the corner, along the top, then an arc from -90 sweeping -90 back toward the
     * left edge. With radius 10 and no scroll, it erases the 10x10 corner outside the circle
     * centered at (10, 10).
     */
    public final void drawTopLeftCorner(Canvas canvas) {

        Path path = new Path();

        // Draw the top-left corner
        path.moveTo(scrollOffsetX, scrollOffsetY + cornerRadius);
        path.lineTo(scrollOffsetX, scrollOffsetY);
        path.lineTo(scrollOffsetX + cornerRadius, scrollOffsetY);

        path.arcTo(new RectF(scrollOffsetX, scrollOffsetY, scrollOffsetX + cornerRadius * 2, scrollOffsetY + cornerRadius * 2), -90, -90);

        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Same shape mirrored on the right edge, with the arc sweeping from -90 to 0.
     */
    public final void drawTopRightCorner(Canvas canvas) {


        Path path = new Path();

        // Draw the top-right corner
        path.moveTo(scrollOffsetX + getWidth(), scrollOffsetY + cornerRadius);
        path.lineTo(scrollOffsetX + getWidth(), scrollOffsetY);
        path.lineTo(scrollOffsetX + getWidth() - cornerRadius, scrollOffsetY);

        path.arcTo(new RectF(scrollOffsetX + getWidth() - cornerRadius * 2, scrollOffsetY, scrollOffsetX + getWidth(), scrollOffsetY + cornerRadius * 2), -90, 90);

        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Bottom-left shape, with the arc running from 90 to 180 inside the lower-left square.
     */
    public final void drawBottomLeftCorner(Canvas canvas) {

        Path path = new Path();

        // Draw the bottom-left corner
        path.moveTo(scrollOffsetX, scrollOffsetY + getHeight() - cornerRadius);
        path.lineTo(scrollOffsetX, scrollOffsetY + getHeight());
        path.lineTo(scrollOffsetX + cornerRadius, scrollOffsetY + getHeight());

        path.arcTo(new RectF(scrollOffsetX, scrollOffsetY + getHeight() - cornerRadius * 2, scrollOffsetX + cornerRadius * 2, scrollOffsetY + getHeight()), 90, 90);

        path.close();

        canvas.drawPath(path, cornerPaint);
    }

    /**
     * Bottom-right shape, with the arc running from 0 to 90 inside the lower-right square.
     */
    public final void drawBottomRightCorner(Canvas canvas) {

        Path path = new Path();

        // Draw the bottom-right corner
        path.moveTo(scrollOffsetX + getWidth() - cornerRadius, scrollOffsetY + getHeight());
        path.lineTo(scrollOffsetX + getWidth(), scrollOffsetY + getHeight());
        path.lineTo(scrollOffsetX + getWidth(), scrollOffsetY + getHeight() - cornerRadius);

        path.arcTo(new RectF(scrollOffsetX + getWidth() - cornerRadius * 2, scrollOffsetY + getHeight() - cornerRadius * 2, scrollOffsetX + getWidth(), scrollOffsetY + getHeight()), 0, 90);

        path.close();

        canvas.drawPath(path, cornerPaint);
    }


    public final void initPaints() {
        cornerPaint = new Paint();
        // DST_OUT uses only the source alpha, so any opaque color fully erases the covered pixels.
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setAntiAlias(true);
        // cuts the corner shapes out of the buffered content
        cornerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        layerPaint = new Paint();
        layerPaint.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        if (cornerRadius > 0f) {
            // Stored in fields because the corner helpers read them.
            scrollOffsetX = getScrollX();
            scrollOffsetY = getScrollY();

            // Create a new bitmap to draw the WebView content and corners
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas bufferCanvas = new Canvas(bitmap);
            // The content draws at scrolled coordinates, so this shift puts the visible window at
            // the bitmap origin, where the corner paths are also placed.
            bufferCanvas.translate(-scrollOffsetX, -scrollOffsetY);
            super.draw(bufferCanvas);

            // Draw the four corners
            drawTopLeftCorner(bufferCanvas);
            drawTopRightCorner(bufferCanvas);
            drawBottomLeftCorner(bufferCanvas);
            drawBottomRightCorner(bufferCanvas);

            // Draw the bitmap to the screen
            canvas.drawBitmap(bitmap, scrollOffsetX, scrollOffsetY, layerPaint);

            // Clean up resources
            bitmap.recycle();
        } else {
            super.draw(canvas);
        }
    }
    /**
     * Any value above 0 turns on the offscreen corner path in draw.
     */
    public void setRadius(float radius) {
        this.cornerRadius = radius;
    }

}
