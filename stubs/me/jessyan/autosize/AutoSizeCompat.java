// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): sets a Resources' density so the design
// width (or height) in dp spans the screen.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class AutoSizeCompat {

    /**
     * Only the density, densityDpi and scaledDensity of the DisplayMetrics change in this stub;
     * AndroidAutoSize also sets xdpi for its subunits and the configuration's screen width and
     * height in dp.
     */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics dm = resources.getDisplayMetrics();
        boolean onWidth = config.isBaseOnWidth();
        int screen = onWidth
                ? (config.getScreenWidth() > 0 ? config.getScreenWidth() : dm.widthPixels)
                : (config.getScreenHeight() > 0 ? config.getScreenHeight() : dm.heightPixels);
        int design = onWidth ? config.getDesignWidthInDp() : config.getDesignHeightInDp();
        if (screen <= 0 || design <= 0) return;
        float density = (float) screen / design;
        dm.density = density;
        dm.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        dm.scaledDensity = density * config.fontScale();
    }

    /**
     * Package-private in this stub, unlike AndroidAutoSize, where cancelAdapt is public.
     */
    static void cancelAdapt(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        if (config.getInitDensity() == 0) return;
        DisplayMetrics dm = resources.getDisplayMetrics();
        dm.density = config.getInitDensity();
        dm.densityDpi = config.getInitDensityDpi();
        dm.scaledDensity = config.getInitScaledDensity();
    }
}
