/*
 * Static facade over view operations whose implementation, IMPL, is chosen once by API level when
 * the class loads. Each forwarding method calls IMPL, and two Property objects wrap transition
 * alpha and clip bounds so animators can drive them. Overlay helpers choose between an API 18+
 * path and an older fallback.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import androidx.transition.ViewOverlayApi14;

public class ViewUtils
{

	/**
	 * Public and non-final, so replacing it changes what every forwarding method below does.
	 */
	public static ViewUtilsImpl IMPL;

	public static final Property<View, Float> TRANSLATION_ALPHA;

	public static final Property<View, Rect> CLIP_BOUNDS;

	static
	{
		// Checks run from the newest API level down, so the first match wins; below KitKat the
		// base ViewUtilsImpl is used.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			IMPL = new ViewUtilsApi29();
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			IMPL = new ViewUtilsApi23();
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
		{
			IMPL = new ViewUtilsApi22();
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			IMPL = new ViewUtilsApi21();
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			IMPL = new ViewUtilsApi19();
		}
		else
		{
			IMPL = new ViewUtilsImpl();
		}

		// get and set go through getTransitionAlpha and setTransitionAlpha, so they use whichever
		// IMPL is set at call time.
		TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha")
		{
			@Override
			public Float get(View view)
			{
				return getTransitionAlpha(view);
			}

			@Override
			public void set(View view, Float alpha)
			{
				setTransitionAlpha(view, alpha);
			}
		};

		// Clip bounds are handled by ViewRectHelper, not by IMPL.
		CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds")
		{
			@Override
			public Rect get(View view)
			{
				return ViewRectHelper.getClipBounds(view);
			}

			@Override
			public void set(View view, Rect clipBounds)
			{
				ViewRectHelper.setClipBounds(view, clipBounds);
			}
		};
	}

	public static void resetAlpha(View view)
	{
		IMPL.resetAlpha(view);
	}

	/**
	 * Gets the overlay for a view.
	 */
	public static DrawableHolder getOverlay(View view)
	{
		// From API 18 the overlay wraps the view directly; older releases use the ViewOverlayApi14
		// fallback.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
		{
			return new ViewOverlayImpl(view);
		}
		else
		{
			return ViewOverlayApi14.a(view);
		}
	}

	public static float getTransitionAlpha(View view)
	{
		return IMPL.getTransitionAlpha(view);
	}

	public static WindowOverlay getOverlayWrapper(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return new WindowOverlayApi18(view);
		} else {
			// Below API 18 the wrapper is built from the window token, which is null while the
			// view is not attached.
			return new WindowOverlayApi14(view.getWindowToken());
		}
	}

	public static void resetTransitionState(View view) {
		IMPL.resetTransitionState(view);
	}

	public static void setAnimationMatrix(View view, Matrix matrix) {
		IMPL.setAnimationMatrix(view, matrix);
	}

	public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
		IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
	}

	public static void setTransitionAlpha(View view, float alpha) {
		IMPL.setTransitionAlpha(view, alpha);
	}

	public static void setLeftOffset(View view, int offset) {
		IMPL.setLeftOffset(view, offset);
	}

	public static void transformMatrixToLocal(View view, Matrix matrix) {
		IMPL.transformMatrixToLocal(view, matrix);
	}

	public static void transformMatrixToGlobal(View view, Matrix matrix) {
		IMPL.transformMatrixToGlobal(view, matrix);
	}

}
