/*
 * Gives the reading page's content margins in pixels, converted from density-independent sizes: 24
 * on the left and right, 48 on top.
 */
package unnamed;

import com.qq.reader.common.utils.Utility;

/** The margins of the reading page's content. */
public class ReaderLayoutUtil {
    public static int getLeftMargin() {
        return Utility.dip2px(24);
    }

    public static int getRightMargin() {
        return Utility.dip2px(24);
    }

    public static int getTopMargin() {
        return Utility.dip2px(48);
    }
}
