package unnamed;

import android.graphics.Paint;

/**
 * Text measures of a paint, and the version of the reading styles: it goes up when a style
 * changes, so a paint context configured for an older version drops what it derived from them.
 */
public class TextMetrics {
    public static int version;

    /** The full height a line of the paint's font takes (top to bottom of its font box). */
    public static float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom - fm.top;
    }

    /** How far the paint's font rises above the baseline (negative). */
    public static float getAscent(Paint paint) {
        return paint.getFontMetrics().ascent;
    }

    /** How far the paint's font goes below the baseline. */
    public static float getDescent(Paint paint) {
        return paint.getFontMetrics().descent;
    }
}
