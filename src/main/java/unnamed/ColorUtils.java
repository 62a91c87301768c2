/*
 * Validates CSS-like color strings and converts them to ARGB ints. Short #RGB forms are expanded,
 * rgb( and rgba( forms are parsed by hand, and everything else goes to Color.parseColor, with
 * ThemeColors.DEFAULT.value as the fallback when that fails.
 */
package unnamed;

import android.graphics.Color;

/**
* 颜色查询工具
*/
public abstract class ColorUtils {

    public static boolean isValidColor(String color) {
        if (color == null || "".equals(color)) {
            return false;
        }
        if (color.charAt(0) == '#' && color.length() == 4) {
            return true;
        }
        // Any string starting with rgb( or rgba( counts as valid without its contents being
        // checked.
        if (color.startsWith("rgb(") || color.startsWith("rgba(")) {
            return true;
        }
        try {
            Color.parseColor(color);
        } catch (IllegalArgumentException iae) {
            return false;
        }
        return true;
    }

    public static int parseColor(String c) {
        int color = 0;
        // Expects a non-empty string; each digit is doubled, e.g. "#f0a" becomes "#ff00aa".
        if (c.charAt(0) == '#' && c.length() == 4) {
            // #RGB to #RRGGBB
            String newColorStr = "" + c.charAt(0) + c.charAt(1) + c.charAt(1) + c.charAt(2)
                    + c.charAt(2) + c.charAt(3) + c.charAt(3);
            return Color.parseColor(newColorStr);
        }

        if (c.startsWith("rgb(") || c.startsWith("rgba(")) {
            int i = c.indexOf('(');
            int j = c.lastIndexOf(')');
            if (i != -1 && j != -1) {
                String colors = c.substring(i + 1, j);
                String[] cs = colors.split(",");
                if (cs.length >= 3) {
                    short a = 255;
                    short r = Short.parseShort(cs[0].trim());
                    short g = Short.parseShort(cs[1].trim());
                    short b = Short.parseShort(cs[2].trim());

                    if (cs.length >= 4) {
                        // Alpha is a fraction scaled to 0–255 and truncated, e.g. 0.5 gives 127;
                        // with no fourth part it stays 255.
                        a = (short) (Double.parseDouble(cs[3].trim()) * 255);
                    }
                    // Packs ARGB, e.g. rgb(255,0,0) gives 0xFFFF0000; non-numeric parts throw
                    // NumberFormatException, and fewer than three parts or a missing ")" return 0.
                    color = (a << 24) + (r << 16) + (g << 8) + b;
                }
            }
            return color;
        }

        try {
            color = Color.parseColor(c);
        } catch (IllegalArgumentException iae) {
            color = ThemeColors.DEFAULT.value;
        }
        return color;
    }

    public static int getColorValue(Color2 color) {
        return color.getArgb();
    }
}
