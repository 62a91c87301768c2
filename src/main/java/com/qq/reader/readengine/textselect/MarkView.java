package com.qq.reader.readengine.textselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * The view that shows a note's mark on the page (TextSelectionMark pairs it with the note's range):
 * a small square in the colour of the note's underline, drawn by the page at the place it was laid
 * out at; a tap there opens the note.
 */
public class MarkView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarkView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getWidth() / 4f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
    }
}
