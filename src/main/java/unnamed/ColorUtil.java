package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * Colour helpers of the reader's views.
 */
public class ColorUtil {

    /** color with its alpha set to alpha (0 to 1), e.g. 0.5f on 0xff336699 gives 0x7f336699. */
    public static int withAlpha(int color, float alpha) {
        return (color & 0x00ffffff) | ((int) (alpha * 255) << 24);
    }

    /** A rounded rectangle of one colour, e.g. a text button's background. */
    public static class DrawableBuilder {
        public float cornerRadius;
        public int color;

        public void setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public GradientDrawable build() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(cornerRadius);
            drawable.setColor(color);
            return drawable;
        }
    }
}
