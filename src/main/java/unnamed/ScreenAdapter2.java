package unnamed;

import android.app.Activity;

/**
 * Adapts a screen (or view) to the design width with the size strategy it was made with.
 */
public class ScreenAdapter2 implements AdaptApplier {
    public final AdaptApplier strategy;

    public ScreenAdapter2(AdaptApplier strategy) {
        this.strategy = strategy;
    }

    @Override
    public void applyAdapt(Object object, Activity activity) {
        if (strategy != null) {
            strategy.applyAdapt(object, activity);
        }
    }
}
