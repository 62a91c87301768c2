/*
 * Draws up to two lines in one bold 20dp paint: the chapter title, then the discount text. Each
 * line is skipped when its text is empty. The rectangle they took is returned.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.qq.reader.common.utils.Utility;

/** The pay page's title (the chapter's name) and, under it, the discount described. */
public class TitleComponent extends BaseTextElement {
    public final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public String text;
    public String discountDescription;

    public TitleComponent(Context context) {
        paint.setTextSize(Utility.dip2px(20));
        paint.setFakeBoldText(true);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDiscountDescription(String description) {
        this.discountDescription = description;
    }

    @Override
    public boolean isVisible() {
        return !TextUtils.isEmpty(text);
    }

    @Override
    public RectF draw(Canvas canvas, float x, float y) {
        // Colour and typeface are read at each draw, so later changes to them show on the next
        // draw.
        paint.setColor(textColor);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        // Each line takes the font spacing, with its baseline a descent above the line's bottom.
        // Example: with spacing 26, descent 6 and y=100, the title is drawn at 120 and the bottom
        // is 126, or 152 with a discount line.
        float lineHeight = paint.getFontSpacing();
        float bottom = y;
        if (isVisible()) {
            bottom += lineHeight;
            canvas.drawText(text, x, bottom - paint.descent(), paint);
        }
        if (!TextUtils.isEmpty(discountDescription)) {
            bottom += lineHeight;
            canvas.drawText(discountDescription, x, bottom - paint.descent(), paint);
        }
        // The width is always viewWidth; with both texts empty the rectangle has zero height.
        return new RectF(x, y, x + viewWidth, bottom);
    }

    @Override
    public void reset() {
        text = null;
        discountDescription = null;
    }
}
