/*
 * Draws the auto-pay notice as one centred line near the foot of the page. The text is read once
 * from resources in the constructor, and draw applies the inherited text colour and size on every
 * call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;

/** The line at the foot of the pay page while the next chapter is bought automatically. */
public class BottomComponent extends BaseTextElement {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final String text;

    public BottomComponent(Context context) {
        text = context.getString(R.string.auto_pay_next);
        paint.setTextSize(Utility.dip2px(13));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public RectF draw(Canvas canvas, float x, float y) {
        paint.setColor(textColor);
        // A positive inherited textSize overrides the 13dp default; zero or less keeps the last
        // size set.
        if (textSize > 0) {
            paint.setTextSize(textSize);
        }
        // The baseline sits 24dp above the page's bottom edge. The returned rect spans the full
        // page width, from the baseline plus ascent (a negative value) down to the baseline plus
        // descent.
        float baseline = pageHeight - Utility.dip2px(24);
        canvas.drawText(text, pageWidth / 2f, baseline, paint);
        return new RectF(0, baseline + paint.ascent(), pageWidth, baseline + paint.descent());
    }

    @Override
    public void reset() {
    }
}
