// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served): the design size the screen is scaled to and
// the font scale. Once initialised (AutoSize.checkInit), every activity created is adapted unless it
// implements CancelAdapt, with the onAdaptListener told before and after.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import me.jessyan.autosize.internal.CancelAdapt;

public class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private Application application;
    /**
     * These are fixed defaults of 360 by 640 dp. AndroidAutoSize reads the design size from the
     * app manifest's meta-data.
     */
    private int designWidthInDp = 360, designHeightInDp = 640, screenWidth, screenHeight;
    private boolean baseOnWidth = true, excludeFontScale;
    private float privateFontScale;
    private float initDensity, initScaledDensity;
    private int initDensityDpi;
    private onAdaptListener onAdaptListener;

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    synchronized void init(Application application) {
        if (this.application != null) return;
        this.application = application;
        android.util.DisplayMetrics dm = application.getResources().getDisplayMetrics();
        initDensity = dm.density;
        initDensityDpi = dm.densityDpi;
        initScaledDensity = dm.scaledDensity;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof CancelAdapt) {
                    AutoSizeCompat.cancelAdapt(activity.getResources());
                    return;
                }
                if (onAdaptListener != null) onAdaptListener.onAdaptBefore(activity, activity);
                AutoSizeCompat.autoConvertDensityOfGlobal(activity.getResources());
                if (onAdaptListener != null) onAdaptListener.onAdaptAfter(activity, activity);
            }

            // Nothing is adapted again when an activity starts. AndroidAutoSize applies the
            // adaptation again in onActivityStarted.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    boolean isInitialized() {
        return application != null;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public AutoSizeConfig setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public AutoSizeConfig setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
        return this;
    }

    public AutoSizeConfig setPrivateFontScale(float privateFontScale) {
        this.privateFontScale = privateFontScale;
        return this;
    }

    public AutoSizeConfig setExcludeFontScale(boolean excludeFontScale) {
        this.excludeFontScale = excludeFontScale;
        return this;
    }

    public AutoSizeConfig setOnAdaptListener(onAdaptListener onAdaptListener) {
        this.onAdaptListener = onAdaptListener;
        return this;
    }

    int getDesignWidthInDp() {
        return designWidthInDp;
    }

    int getDesignHeightInDp() {
        return designHeightInDp;
    }

    boolean isBaseOnWidth() {
        return baseOnWidth;
    }

    int getScreenWidth() {
        return screenWidth;
    }

    int getScreenHeight() {
        return screenHeight;
    }

    /** The font scale to use: the private one if set, else 1 when the system's is excluded, else the system's. */
    float fontScale() {
        if (privateFontScale > 0) return privateFontScale;
        if (excludeFontScale || initDensity == 0) return 1f;
        return initScaledDensity / initDensity;
    }

    float getInitDensity() {
        return initDensity;
    }

    int getInitDensityDpi() {
        return initDensityDpi;
    }

    float getInitScaledDensity() {
        return initScaledDensity;
    }
}
