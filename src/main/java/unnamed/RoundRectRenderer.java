/*
 * Installs a RoundRectShadowDrawable painter that draws straight through Canvas.drawRoundRect,
 * using the same radius on both axes.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundRectRenderer extends CardBackgroundImpl {

    @Override
    public void installRoundRectRenderer() {
        // Replaces the shared static painter, so all later RoundRectShadowDrawable drawing uses
        // it.
        RoundRectShadowDrawable.roundRectPainter = new RoundRectShadowDrawable.RoundRectPainter() {
            @Override
            public void drawRoundRect(Canvas canvas, RectF rect, float radius, Paint paint) {
                canvas.drawRoundRect(rect, radius, radius, paint);
            }
        };
    }
}
