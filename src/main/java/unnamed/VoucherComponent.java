/*
 * Draws a thin horizontal rule at the given point in a faded text colour and returns the rect it
 * covers; it is always visible and keeps nothing to reset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.qq.reader.common.utils.Utility;

/** The rule that sets the pay page's voucher and price part off from the text above it. */
public class VoucherComponent extends BaseTextElement {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VoucherComponent(Context context) {
        // Keeps the stroke at least 1 px, since half a dip can round to 0 on low-density screens.
        paint.setStrokeWidth(Math.max(1, Utility.dip2px(0.5f)));
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public RectF draw(Canvas canvas, float x, float y) {
        // Masks the alpha byte with 0x33: opaque 0xFF202020 becomes 0x33202020, a faint line in
        // the text's hue.
        paint.setColor(textColor & 0x33ffffff);
        // With a known page width the line ends as far from the right edge as it starts from the
        // left (1080 wide, x 40 gives 1040).
        float right = pageWidth > 0 ? pageWidth - x : x + viewWidth;
        canvas.drawLine(x, y, right, y, paint);
        return new RectF(x, y, right, y + paint.getStrokeWidth());
    }

    @Override
    public void reset() {
    }
}
