package com.qq.reader.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose setAdaptiveText breaks the text itself, by measured width, so that every line
 * but the last fills the view (mixed CJK and Latin text otherwise wraps early at word boundaries).
 */
public class SDAdaptiveTextView extends AppCompatTextView {

    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdaptiveText(CharSequence text) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (text == null || width <= 0) {
            setText(text);
            return;
        }
        TextPaint paint = getPaint();
        StringBuilder out = new StringBuilder();
        for (String para : text.toString().split("\n", -1)) {
            int start = 0;
            while (start < para.length()) {
                int count = paint.breakText(para, start, para.length(), true, width, null);
                if (count <= 0) {
                    count = 1;
                }
                out.append(para, start, start + count);
                start += count;
                if (start < para.length()) {
                    out.append('\n');
                }
            }
            out.append('\n');
        }
        out.setLength(out.length() - 1);
        setText(out);
    }
}
