/*
 * Rescales Android display density so layouts follow a design width. applyDensity writes density,
 * scaled density and densityDpi into the activity's and the application's DisplayMetrics, and into
 * the mTmpMetrics copy that some Resources subclasses hold. adaptActivity applies ScreenAdapter's
 * current config and cancelAdaptation restores its base config. adaptWithConfig briefly swaps in
 * one view's design width, and applyAdaptation delegates to a lazily built ScreenAdapter2 when
 * adaptation is enabled.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.qq.reader.component.logger.Logger;

import java.lang.reflect.Field;

public class ScreenAdaptationUtil {

    /**
     * Built on the first enabled applyAdaptation from the size strategy and reused afterwards.
     */
    public static ScreenAdapter2 adapter;

    public static void adaptActivity(Activity activity) {
        Metric currentConfig = ScreenAdapter.getInstance().getCurrentConfig();
        Logger.i("ScreenAdaptationUtil", "adapting... " + activity.getClass().getName() + " after:" + currentConfig.getValue());
        // Metric value, offset and count become density, scaledDensity and densityDpi
        // respectively.
        applyDensity(activity, currentConfig.getValue(), currentConfig.getOffset(), currentConfig.getCount());
    }

    public static void applyAdaptation(Object obj, Activity activity) {
        if (isAdaptationEnabled()) {
            if (adapter == null) {
                AdaptApplier strategy = ScreenAdapter.getInstance().getSizeStrategy();
                adapter = new ScreenAdapter2(strategy);
            }
            adapter.applyAdapt(obj, activity);
        }
    }

    public static void adaptWithConfig(AdaptableView adaptableView, Activity activity) {
        int adapterViewWidth = adaptableView.getDesignWidth();
        // A design width of 0 or less skips adaptation entirely.
        if (adapterViewWidth > 0) {
            int originalWidth = ScreenAdapter.getInstance().getDesignWidth();
            ScreenAdapter.getInstance().setDesignWidth(adapterViewWidth);
            adaptActivity(activity);
            // The original width is put back so later activities adapt with the singleton's normal
            // setting.
            ScreenAdapter.getInstance().setDesignWidth(originalWidth);
        }
    }

    public static void cancelAdaptation(Activity activity) {
        Metric initialConfig = ScreenAdapter.getInstance().getBaseConfig();
        Logger.i("ScreenAdaptationUtil", "cancelAdaptation... " + activity.getClass().getName() + " after:" + initialConfig.getValue());
        applyDensity(activity, initialConfig.getValue(), initialConfig.getOffset(), initialConfig.getCount());
    }

    public static DisplayMetrics getTmpMetrics(Resources resources) {
        // Only resources whose class simple name is MiuiResources or XResources are read, through
        // reflection on the Resources field mTmpMetrics. Any other class, or any reflection
        // failure, yields null, which applyDensity treats as nothing extra to update.
        if ("MiuiResources".equals(resources.getClass().getSimpleName()) || "XResources".equals(resources.getClass().getSimpleName())) {
            try {
                Field declaredField = Resources.class.getDeclaredField("mTmpMetrics");
                declaredField.setAccessible(true);
                return (DisplayMetrics) declaredField.get(resources);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static void initAdaptation(Application application) {
        // Initialises the singleton only once; later calls with any application are ignored.
        if (ScreenAdapter.getInstance().getApplication() == null) {
            ScreenAdapter.getInstance().init(application);
        }
    }

    public static boolean isAdaptationEnabled() {
        // Adaptation is on unless SystemFlags reports it disabled.
        return !SystemFlags.isScreenAdaptationDisabled();
    }

    public static void applyDensity(Activity activity, float value, float offset, int count) {
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        DisplayMetrics systemDisplayMetrics = ReaderApplication.getApp().getResources().getDisplayMetrics();

        // Application metrics are changed too, so resources resolved through the application
        // context use the same density as the activity.
        setDensity(systemDisplayMetrics, value, offset, count);
        setDensity(activityDisplayMetrics, value, offset, count);

        DisplayMetrics tmpActivityMetrics = getTmpMetrics(activity.getResources());
        DisplayMetrics tmpSystemMetrics = getTmpMetrics(ReaderApplication.getApp().getResources());

        if (tmpActivityMetrics != null) {
            setDensity(tmpActivityMetrics, value, offset, count);
        }
        if (tmpSystemMetrics != null) {
            setDensity(tmpSystemMetrics, value, offset, count);
        }
    }

    public static void setDensity(DisplayMetrics metrics, float density, float scaledDensity, int densityDpi) {
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = densityDpi;
    }
}
