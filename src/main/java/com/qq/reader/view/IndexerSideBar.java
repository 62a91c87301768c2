/*
 * Draws a column of labels at equal heights, with the chosen one in black. It turns each touch's y
 * into a label index and tells the listener, and clears the choice when the finger lifts or the
 * gesture is cancelled.
 */
package com.qq.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qq.reader.common.utils.Utility;

/**
 * A column of index letters at a list's side: touching or sliding over a letter tells the
 * listener which one (onTouchingLetterChanged), once each time the letter under the finger changes.
 */
public class IndexerSideBar extends View {
    public String[] letters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    public OnTouchingLetterChangedListener letterListener;
    /**
     * -1 means that no label is chosen.
     */
    public int chosen = -1;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexerSideBar(Context context) {
        super(context);
    }

    public IndexerSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.letterListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here keeps the division below from running on zero labels.
        if (letters.length == 0) {
            return;
        }
        int width = getWidth();
        // Integer division gives each label an equal row, for example 540 px / 27 labels = 20 px,
        // and each baseline sits at the bottom of its row.
        int rowHeight = getHeight() / letters.length;
        paint.setTextSize(Utility.dip2px(11f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == chosen ? Color.BLACK : Color.GRAY);
            canvas.drawText(letters[i], width / 2f, rowHeight * i + rowHeight, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            // With no labels the bar takes no touches at all.
            return false;
        }
        // The index scales y over the height, for example y 105 of 540 px with 27 labels gives
        // 5.25, which truncates to 5, "F". Touches above or below the bar fall outside the range
        // check further down.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                invalidate();
                break;
            default:
                // The letter is reported only when the finger reaches another one.
                if (index != chosen && index >= 0 && index < letters.length) {
                    if (letterListener != null) {
                        letterListener.onTouchingLetterChanged(letters[index]);
                    }
                    chosen = index;
                    invalidate();
                }
                break;
        }
        // Every event is consumed, so the whole gesture stays with the bar.
        return true;
    }
}
