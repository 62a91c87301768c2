/*
 * Lazily created singleton that scales layout metrics to a design width, 360 by default. init must
 * run before any other use: it stores the system density, scaled density and densityDpi as the
 * base metric. It then builds the current metric from the ratio of the screen's shorter side to
 * the design width. getCurrentConfig rebuilds that metric when the shorter side changes,
 * setDesignWidth rebuilds it at once, and a component callback keeps the base offset in step with
 * font scale changes.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.qq.reader.component.logger.Logger;

public class ScreenAdapter {

    public AdaptApplier sizeStrategy = new ScreenAdaptApplier();

    /*屏幕默认适配宽度*/
    public int designWidth = 360;
    public static String TAG = "ScreenAdaptationConfig";
    public static volatile ScreenAdapter instance = null;
    public Application application;

    public Metric baseConfig;
    public Metric currentConfig;
    public AdaptationListener adaptationListener;
    public int lastScreenSize;



    /**
     * Double-checked locking on the volatile field yields a single instance even when called from
     * several threads.
     */
    public static ScreenAdapter getInstance() {
        if (instance == null) {
            synchronized (ScreenAdapter.class) {
                if (instance == null) {
                    instance = new ScreenAdapter();
                }
            }
        }
        return instance;
    }
    public Application getApplication() {
        return application;
    }

    public int getDesignWidth() {
        return designWidth;
    }

    public final int getScreenSize() {
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;  //宽度
        int screenHeight = displayMetrics.heightPixels; //高度
        //选取宽高中较小的作为screenSize
        return screenWidth > screenHeight ? screenHeight : screenWidth;
    }

    public Metric getBaseConfig() {
        return baseConfig;
    }

    public AdaptationListener getAdaptationListener() {
        return adaptationListener;
    }

    public AdaptApplier getSizeStrategy() {
        return sizeStrategy;
    }


    /**
     * 获取当前的metricsConfig,可通过metricsConfig.getValue()得到目标适配值/基准值的比值
     * metricsConfig.getOffset()得到适配后的比例
     * metricsConfig.getCount()得到当前的屏幕采样率
     *
     * @return 返回当前屏幕适配的Metric参数配置对象
     */
    public Metric getCurrentConfig() {
        int screenSize = getScreenSize();
        if (screenSize != lastScreenSize) {
            // Example: a 1080×1920 screen gives screenSize 1080, so with width 360 the ratio is
            // 3.0 and count is 480. The offset is the base offset divided by the base value, times
            // 3.0.
            float ratio = screenSize * 1f / designWidth;
            float b = baseConfig.getOffset() / baseConfig.getValue() * ratio;
            this.currentConfig.setValue(ratio);
            this.currentConfig.setOffset(b);
            this.currentConfig.setCount((int) (ratio * 160));
            lastScreenSize = screenSize;
        }
        return currentConfig;
    }

    public void init(Application application) {

        this.application = application;
        DisplayMetrics displayMetrics = application.getResources().getDisplayMetrics();
        float designRatio = 160f;
        float density = displayMetrics.density;
        float scaledDensity = displayMetrics.scaledDensity;
        baseConfig = new Metric(
                density,
                scaledDensity,
                displayMetrics.densityDpi
        );
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // Only the base offset is refreshed here; the current metric picks up the change
                // only on its next rebuild, after a screen size change or setDesignWidth.
                if (newConfig != null && newConfig.fontScale > 0) {
                    baseConfig.setOffset(application.getResources().getDisplayMetrics().scaledDensity);
                }
            }

            @Override
            public void onLowMemory() {

            }
        });
        lastScreenSize = getScreenSize();
        Logger.i(TAG,"Constant.screenWidth" + DbConstants.screenWidth);
        float ratio = lastScreenSize * 1f / designWidth;
        // The initial offset uses scaledDensity divided by density, the same quotient later read
        // back from baseConfig.
        currentConfig = new Metric(
                ratio,
                scaledDensity / density * ratio,
                (int) (ratio * designRatio)
        );
        Logger.i(TAG, "init completed!");
    }

    /**
     * 设置设计适配的宽度
     * @param designWidth 设计尺寸
     */
    public void setDesignWidth(int designWidth) {
        this.designWidth = designWidth;
        // Uses the screen size cached at init or at the last rebuild rather than a fresh reading,
        // and lastScreenSize is left unchanged.
        float ratio = lastScreenSize * 1f / this.designWidth;
        float a = baseConfig.getOffset() / baseConfig.getValue() * ratio;
        this.currentConfig.setValue(ratio);
        this.currentConfig.setOffset(a);
        this.currentConfig.setCount((int) (ratio * 160));
    }

    /**
     * 适配事件监听
     * @param adaptationListener 执行自定义逻辑
     */
    public void setAdaptationListener(AdaptationListener adaptationListener) {
        this.adaptationListener = adaptationListener;
    }

}
