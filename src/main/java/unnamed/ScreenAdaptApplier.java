/*
 * Applies one screen-adaptation step per call. An AdaptableActivity cancels adaptation, an
 * AdaptableView adapts with that view's configuration, and any other object adapts the whole
 * activity. If either argument is null, nothing happens. An object that is both types is treated
 * as an activity.
 */
package unnamed;

import android.app.Activity;

public class ScreenAdaptApplier implements AdaptApplier {

	@Override
	public void applyAdapt(Object object,Activity activity) {
		if (object == null || activity == null) {
			return;
		}
		if (object instanceof AdaptableActivity) {
			ScreenAdaptationUtil.cancelAdaptation(activity);
			return;
		}
		if (object instanceof AdaptableView) {
			ScreenAdaptationUtil.adaptWithConfig((AdaptableView) object, activity);
			return;
		}
		ScreenAdaptationUtil.adaptActivity(activity);
	}
}
