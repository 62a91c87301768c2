/*
 * Draws one line of text on a canvas at a fixed baseline, starting at the page view's left
 * padding, with class-wide x and y offsets added. The constructor must call initPaint before
 * adjusting the baseline, because the adjustment reads the paint's ascent.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import com.qq.reader.R;

public class TextLineRenderer {
    /**
     * Static, so setOffsetX and setOffsetY shift every renderer at once.
     */
    public static int offsetX;
    public static int offsetY;
    public int baseline;
    public Context context;
    public float ascent = 0.0f;
    public String text = "";
    public Paint paint;
    public boolean visible = true;

    public static void setOffsetX(int x) {
        offsetX = x;
    }

    public static void setOffsetY(int y) {
        offsetY = y;
    }

    public TextLineRenderer(Context context) {
        this.context = context;
        // Example: a 36 px offset and an ascent of -30 give a baseline of 66.
        this.baseline = context.getResources().getDimensionPixelOffset(R.dimen.common_dp_12);
        initPaint();
        // ascent is negative, so this moves the baseline down by the text height
        this.baseline = (int) (this.baseline - this.ascent);
    }

    public final void initPaint() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new TextPaint(1);
        this.paint.setTextSize(this.context.getResources().getDimensionPixelOffset(R.dimen.text_size_class_2));
        this.ascent = this.paint.ascent();
    }

    public void draw(Canvas canvas) {
        // A hidden renderer draws nothing.
        if (!this.visible) {
            return;
        }
        canvas.drawText(this.text, ReaderManager.getInstance().getPageView().getPaddingLeft() + offsetX, this.baseline + offsetY, this.paint);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }
}
