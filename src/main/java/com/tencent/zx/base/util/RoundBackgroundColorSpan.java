/*
 * Draws a span of text as a label: a rounded box in one color behind the characters, which are
 * drawn in another color at a fixed 12dp size. Android calls getSize to reserve width, then draw
 * to paint. The pad check changes only where the text sits inside the box. The paint passed in is
 * shared, so its color is saved before drawing and put back afterwards.
 */
package com.tencent.zx.base.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.res.util.DisplayUtil;

/**
 * 带圆角背景的文字样式，可指定背景颜色和文字颜色
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Reserves the measured text width plus 5dp, so text after the span starts past the padded
        // label.
        return (int) (paint.measureText(text, start, end) + DisplayUtil.dip2px(5));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        if (DeviceUtils.isPad(BaseApplication.getInstance())) {
            int color = paint.getColor();
            paint.setColor(bgColor);
            // The box is measured with the paint's incoming text size, before it is changed to
            // 12dp. It fills the full line height from top to bottom.
            RectF rect = new RectF(x, top, x + (int) paint.measureText(text, start, end), bottom);
            canvas.drawRoundRect(rect, DisplayUtil.dip2px(5), DisplayUtil.dip2px(5), paint);
            paint.setColor(textColor);
            paint.setTextSize(DisplayUtil.dip2px(12));
            canvas.drawText(text, start, end, x + DisplayUtil.dip2px(8), y - DisplayUtil.dip2px(5), paint);
            // Only the color is restored; the 12dp text size stays on the paint.
            paint.setColor(color);
        } else {
            int color = paint.getColor();
            paint.setColor(bgColor);
            RectF rect = new RectF(x, top, x + (int) paint.measureText(text, start, end), bottom);
            canvas.drawRoundRect(rect, DisplayUtil.dip2px(5), DisplayUtil.dip2px(5), paint);
            paint.setColor(textColor);
            paint.setTextSize(DisplayUtil.dip2px(12));
            // On phones the text is shifted 5dp right and 3.5dp up from the baseline; on pads the
            // shifts are 8dp and 5dp.
            canvas.drawText(text, start, end, x + DisplayUtil.dip2px(5), y - DisplayUtil.dip2px(3.5f), paint);
            paint.setColor(color);
        }
    }
}
