package unnamed;

import android.graphics.Color;

/**
 * The reading theme's colours (DEFAULT: the colour a style falls back to when its own does not
 * parse) and its typesetting flag: whether punctuation is narrowed the old way (LineBreaker).
 */
public class ThemeColors {
    public static final ThemeColors DEFAULT = new ThemeColors(Color.BLACK);

    public final int value;

    public ThemeColors(int value) {
        this.value = value;
    }

    public static boolean useLegacyKerning() {
        return false;
    }
}
