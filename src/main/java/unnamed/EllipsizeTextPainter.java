/*
 * Draws a string line by line inside a box of fixed width and at most height pixels tall, placing
 * every glyph at an explicit position and ending with an ellipsis when lines are left out. The
 * constructor builds an anti-aliased paint at screen_default_font_size, and setTextColor and
 * setTypeface change that paint. draw lays the text out again on each call, so text, height and
 * paint must be set before it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

public class EllipsizeTextPainter extends BaseTextElement {
    public TextPaint paint;

    public String text;

    public int height;

    public EllipsizeTextPainter(Context context) {
        this.paint = new TextPaint();
        this.paint.setAntiAlias(true);
        int defFontSize = context.getResources().getDimensionPixelOffset(R.dimen.screen_default_font_size);
        this.paint.setTextSize(defFontSize);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean isVisible() {
        return !TextUtils.isEmpty(text);
    }

    public RectF draw(Canvas canvas, float xPos, float yPos) {
        TextSource textSource = new TextSource();
        textSource.setEnabled(true);
        textSource.setText(text);
        // Width available for layout: page width minus both paddings, truncated to an int. It is
        // also the width of the returned box.
        int w = (int) (pageWidth - paddingLeft - paddingRight);

        Utility.trace();
        // Height is unbounded, so every line is laid out; the cut to height happens below, by line
        // count.
        LayoutResult layoutResult = TextLayoutFactory.layout(textSource, new TextLayoutInfo(paint,
                w, Integer.MAX_VALUE));
        Utility.trace();
        int lineCount = layoutResult.getLines().size();
        float singleLineHeight = paint.descent() - paint.ascent();
        // Lines sit 1.4 font heights apart. Example: font height 10 gives a pitch of 14, and a
        // height of 40 gives 40/14 = 2 lines. Since 2*14 + 10 = 38 fits within 40, a third line is
        // allowed, whose glyphs end at 38.
        float space = singleLineHeight * 1.4f;
        int paragraphMaxLines = (int) (height / space);
        if (paragraphMaxLines * space + singleLineHeight <= height) {
            paragraphMaxLines++;
        }
        // A height smaller than one line's glyph height still draws one line.
        if(paragraphMaxLines == 0)
        	paragraphMaxLines = 1;

        float bottom;
        
        if (lineCount > 0) {
            int realDrawLineCount = Math.min(lineCount, paragraphMaxLines);
            float ascent = paint.ascent();
            float lineTop = yPos;
            for (int i = 0; i < realDrawLineCount; i++) {
                AnimationState item = layoutResult.getLine(i);
                String line = item.getName();
                float[] hsvTo = item.getHsvTo();
                float[] fArray = new float[hsvTo.length];
                // hsvTo holds x, y pairs. Each x is shifted by xPos, and each y becomes the
                // baseline: lineTop minus the negative ascent.
                for (int j = 0; j < hsvTo.length; j += 2) {
                    fArray[j] = hsvTo[j] + xPos;
                    fArray[j + 1] = lineTop - ascent;
                }

                try {
                    // On the last drawn line of a text cut short, when "…" fits after the last
                    // glyph within w, the final character is replaced with it. An exception here
                    // leaves the line unchanged.
                    if (i == realDrawLineCount - 1 && realDrawLineCount < lineCount && fArray[fArray.length - 2] + paint.measureText("…") - xPos <= w) {
                        StringBuilder builder = new StringBuilder(line);
                        int l = builder.length();
                        builder.replace(l - 1, l, "…");
                        line = builder.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                canvas.drawPosText(line, fArray, paint);
                lineTop += space;
            }
            // bottom lies one full pitch below the last drawn line's top, so it includes the
            // trailing spacing. With no lines, the box has zero height.
            bottom = (int) lineTop;
        } else {
            bottom = yPos;
        }
        return new RectF(xPos, yPos, w + xPos, bottom);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void reset() {
        text = "";
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        // A null typeface leaves the current one in place.
        if(typeface != null) {
            paint.setTypeface(typeface);
        }
    }

}
