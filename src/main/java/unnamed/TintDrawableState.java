/*
 * Holds the shared constant state of a tint-wrapping drawable: a wrapped drawable's state, a tint
 * list and a blend mode. It creates the drawable class that suits the running API level.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class TintDrawableState extends Drawable.ConstantState {
	public int changingConfigs;
	public Drawable.ConstantState drawableState;
	public ColorStateList tint = null;
	public PorterDuff.Mode tintMode = LegacyTintDrawable.defaultTintMode;


	/**
	 * A null source leaves the defaults: no tint, and LegacyTintDrawable's default mode.
	 */
	public TintDrawableState(TintDrawableState state){
		if(state==null)return;

		changingConfigs =state.changingConfigs;
		drawableState=state.drawableState;
		tint=state.tint;
		tintMode=state.tintMode;
	}

	public boolean hasDrawableState() {
		return drawableState != null;
	}

	@Override
	public int getChangingConfigurations() {
		// Merges its own flags with those of the wrapped state, so a configuration change that
		// affects either one is reported.
		return changingConfigs |
				(drawableState != null ? drawableState.getChangingConfigurations() : 0);
	}

	@Override
	public Drawable newDrawable() {
		return newDrawable(null);
	}

	@Override
	public Drawable newDrawable(Resources res) {
		// API 21 and above get TintDrawableV21, and older levels get LegacyTintDrawable. Both are
		// built from this state.
		if (Build.VERSION.SDK_INT >= 21) {
			return new TintDrawableV21(this, res);
		} else {
			return new LegacyTintDrawable(this, res);
		}
	}
}
