/*
 * Image span that vertically centers its drawable on the text's ascent-to-descent midpoint and
 * draws it shifted 10 units to the right.
 */
package com.tencent.zx.base.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenterAlignImageSpan(Bitmap b) {
        super(b);
    }



    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Example: y=40, ascent=-30, descent=8 gives (48+10)/2=29; a drawable whose bounds bottom
        // is 20 gives transY=29-10=19.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;//计算y方向的位移
        canvas.save();
        canvas.translate(x+10, transY);//绘制图片位移一段距离
        b.draw(canvas);
        canvas.restore();

    }


}
