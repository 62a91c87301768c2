/*
 * Draws one line of text horizontally centred, using an anti-aliased paint sized from a dimension
 * resource; it counts as visible only while text is non-empty, and reset empties it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;

import com.qq.reader.R;

public class TextElement2 extends BaseTextElement {
    public String text;
    public TextPaint paint;

    public TextElement2(Context context) {
        paint = new TextPaint();
        paint.setAntiAlias(true); // 设置抗锯齿
        int textSize = context.getResources().getDimensionPixelOffset(R.dimen.screen_default_font_size);
        paint.setTextSize(textSize);
    }

    @Override
    public boolean isVisible() {
        return !TextUtils.isEmpty(text);
    }

    public RectF draw(Canvas canvas, float width, float height) {
        float startX;
        float bookNameWidth = paint.measureText(text);
        // Centres on the element's width field: with width 300 and measured text 100, drawing
        // starts at x 100; the baseline sits at a third of the height field.
        startX = (this.width - bookNameWidth) / 2;
        canvas.drawText(text,
                startX,
                this.height / 3, paint);
    return null;
    }

    public void setText(String s) {
        text = s;
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void reset() {
        text = "";
    }
}
