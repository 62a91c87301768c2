/*
 * Draws a corner badge: a filled right triangle along the top and right edges, with the text
 * written diagonally across it. Calling setConceptBgColor changes the triangle colour and requests
 * a redraw.
 */
package com.qq.reader.module.feed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.TextView;

public class FeedSubscriptView extends TextView{
    public Paint backgroundPaint;
    public Path backgroundPath;
    public Paint textPaint;
    public Path textPath;

    public FeedSubscriptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xFF5CA1E6);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setAntiAlias(true);
        backgroundPath = new Path();

        textPaint = new Paint();
        // Text colour and size are copied once here, so later setTextColor or setTextSize calls
        // don't reach textPaint.
        textPaint.setColor(getTextColors().getDefaultColor());
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextSize(getTextSize());
        textPaint.setAntiAlias(true);
        textPath = new Path();
        // 使用软件绘制图层，这里关闭了硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The path runs from (0,0) to (w,0) to (w,h) and back to (0,0), filling the top-right half
        // of the view.
        backgroundPath.reset();
        backgroundPath.moveTo(0, 0);
        backgroundPath.lineTo(getWidth(), 0);
        backgroundPath.lineTo(getWidth(), getHeight());
        backgroundPath.lineTo(0, 0);
        canvas.drawPath(backgroundPath, backgroundPaint);

        textPath.reset();
        // The baseline runs from 40% of the width on the top edge to 60% of the height on the
        // right edge. Both offsets are half the text size, shifting the text along the line and
        // off it. super.onDraw isn't called, so the normal TextView text is not drawn.
        textPath.moveTo(getMeasuredWidth() * 0.4f, 0);
        textPath.lineTo(getMeasuredWidth(), getMeasuredHeight() * 0.6f);
        canvas.drawTextOnPath(getText().toString(), textPath, getTextSize()/2, getTextSize()/2, textPaint);
    }

    public void setConceptBgColor(int color) {
        backgroundPaint.setColor(color);
        // postInvalidate allows this to be called from any thread.
        postInvalidate();
    }
}
