/*
 * Reads a CompoundButton's button drawable, and reads or writes its button tint, across Android
 * versions. From API 23 (M) the drawable comes from the platform getter; on older versions it is
 * read by reflection from the private "mButtonDrawable" field. Tint calls use the platform methods
 * from API 21 (Lollipop) and otherwise fall back to TintableCompoundButton's support methods. The
 * reflected Field and its fetched flag are static, so every call shares them.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.CompoundButton;

import java.lang.reflect.Field;
import androidx.core.widget.TintableCompoundButton;

public final class CompoundButtonCompat {

	/**
	 * Stays null if the lookup found no field. It is also set back to null after an access
	 * failure, so later calls go straight to returning null.
	 */
	public static Field mButtonDrawableField;
	public static boolean mButtonDrawableFieldFetched;

	public static Drawable getButtonDrawable(CompoundButton button) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return button.getButtonDrawable();
		}

		// The lookup is tried once, because the flag is set even when the field is missing. A
		// failed lookup is not retried.
		if (!mButtonDrawableFieldFetched) {
			try {
				mButtonDrawableField = CompoundButton.class
						.getDeclaredField("mButtonDrawable");
				mButtonDrawableField.setAccessible(true);
			} catch (NoSuchFieldException e) {
				// Failed to retrieve the field.
			}
			mButtonDrawableFieldFetched = true;
		}

		if (mButtonDrawableField != null) {
			try {
				return (Drawable) mButtonDrawableField.get(button);
			} catch (IllegalAccessException e) {
				// Failed to read the field.
				mButtonDrawableField = null;
			}
		}

		return null;
	}

	public static ColorStateList getButtonTintList(CompoundButton button) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return button.getButtonTintList();
		}
		else if (button instanceof TintableCompoundButton) {
			return ((TintableCompoundButton) button).getSupportButtonTintList();
		}
		// Below Lollipop, a button that does not implement TintableCompoundButton has no tint to
		// report. The two setters below likewise do nothing for such a button.
		return null;
	}

	public static void setButtonTintList(CompoundButton button,
			ColorStateList tint) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			button.setButtonTintList(tint);
		}
		else if (button instanceof TintableCompoundButton) {
			((TintableCompoundButton) button).setSupportButtonTintList(tint);
		}
	}

	public static void setButtonTintMode(CompoundButton button,
			PorterDuff.Mode tintMode) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			button.setButtonTintMode(tintMode);
		}
		else if (button instanceof TintableCompoundButton) {
			((TintableCompoundButton) button).setSupportButtonTintMode(tintMode);
		}
	}
}
