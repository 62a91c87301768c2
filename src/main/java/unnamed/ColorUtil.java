package unnamed;

/**
 * Colour helpers of the reader's views.
 */
public class ColorUtil {

    /** color with its alpha set to alpha (0 to 1), e.g. 0.5f on 0xff336699 gives 0x7f336699. */
    public static int withAlpha(int color, float alpha) {
        return (color & 0x00ffffff) | ((int) (alpha * 255) << 24);
    }
}
