/*
 * Converts dp to pixels using display density, rounding by adding 0.5 before truncation: 10 dp at
 * 2.75 gives 28.
 */
package unnamed;

import android.content.Context;

public final class DensityUtils {
    /**
     * dp轉px
     *
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(Context context, double dpValue) {
        double density =  context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
