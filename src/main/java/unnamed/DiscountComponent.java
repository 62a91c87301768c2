/*
 * Draws up to three stacked text lines (title, content, extra text) with one shared paint,
 * skipping empty ones. It returns the rectangle they covered. isVisible and reset let a holder
 * skip or reuse the element.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.qq.reader.common.utils.Utility;

/** The discount the voucher gives: its title, text and an extra line. */
public class DiscountComponent extends BaseTextElement {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String title;
    public CharSequence content;
    public String extraText;

    public DiscountComponent(Context context) {
        // 14dp is only the default. draw replaces it with textSize whenever that is above zero.
        paint.setTextSize(Utility.dip2px(14));
    }

    public void setTexts(String title, CharSequence content) {
        this.title = title;
        this.content = content;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    @Override
    public boolean isVisible() {
        // Extra text alone does not make the element visible.
        return !TextUtils.isEmpty(title) || !TextUtils.isEmpty(content);
    }

    @Override
    public RectF draw(Canvas canvas, float x, float y) {
        paint.setColor(textColor);
        if (textSize > 0) {
            paint.setTextSize(textSize);
        }
        paint.setColorFilter(colorFilter);
        float line = paint.getFontSpacing();
        float bottom = y;
        // Each present line adds one font spacing to bottom and is drawn with its baseline at
        // bottom minus descent. Example: with y = 100, spacing 20 and only title and extraText
        // set, the baselines are 120 - descent and 140 - descent, and bottom ends at 140.
        for (CharSequence s : new CharSequence[]{title, content, extraText}) {
            if (!TextUtils.isEmpty(s)) {
                bottom += line;
                canvas.drawText(s.toString(), x, bottom - paint.descent(), paint);
            }
        }
        // The width is viewWidth, not the measured text width.
        return new RectF(x, y, x + viewWidth, bottom);
    }

    @Override
    public void reset() {
        title = null;
        content = null;
        extraText = null;
    }
}
