package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.R;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;

/**
 * Helper for resolving theme colors.
 */
public class m2 {

  /**
   * TypedValue is mutable, so one instance is cached per thread and reused by f().
   */
  public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();
  /**
   * A negated state attribute matches when that state is absent, so this set selects the disabled
   * color.
   */
  public static final int[] b = new int[] {
      -android.R.attr.state_enabled
  };
  public static final int[] c = new int[] {
      android.R.attr.state_focused
  };
  public static final int[] d = new int[] {
      android.R.attr.state_pressed
  };
  public static final int[] e = new int[] {
      android.R.attr.state_checked
  };
  public static final int[] f = new int[0];

  // Checks whether the context uses an AppCompat theme; the message is built but not used
  public static void a(View v, Context context) {
    TypedArray a = context.obtainStyledAttributes(R.styleable.AppCompatTheme);
    try {
      if (!a.hasValue(R.styleable.AppCompatTheme_windowActionBar)) {
        String message = "View " + String.valueOf(v.getClass()) + " is an AppCompat widget that can" +
            " only be used with a Theme.AppCompat theme (or descendant).";
      }
    } finally {
      a.recycle();
    }
  }

  // Disabled color of a theme attribute
  public static int b(Context context, int attrId) {
    ColorStateList externalTint = e(context, attrId);
    // A stateful tint supplies its own disabled color. Otherwise the theme's disabledAlpha is
    // applied to the base color.
    if (externalTint != null && externalTint.isStateful()) {
      // If we have an external tint which is stateful, just return that directly
      return externalTint.getColorForState(b, externalTint.getDefaultColor());
    }

    TypedValue value = f();
    context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, value, true);

    // Alpha 255 with a disabledAlpha of 0.5 gives round(127.5) = 128.
    return d(context, attrId, value.getFloat());
  }

  /**
   * Shared scratch array that c and e overwrite before each lookup. Calls from different threads
   * must not overlap.
   */
  public static final int[] g = new int[1];

  // Color of a theme attribute
  public static int c(Context context, int resId) {
    g[0] = resId;
    final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, g);
    try {
      return a.getColor(0, 0);
    } finally {
      a.recycle();
    }
  }

  // Color of a theme attribute with its alpha scaled by the given factor
  public static int d(Context context, int attrId, float alpha) {
    final int color = c(context, attrId);
    final int originalAlpha = Color.alpha(color);
    // The result keeps the RGB of color and replaces only its alpha.
    return ColorUtils.setAlphaComponent(color, Math.round(originalAlpha * alpha));
  }

  // Color state list of a theme attribute
  public static ColorStateList e(Context context, int attrId) {
    g[0] = attrId;
    final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, null, g);
    try {
      return a.getColorStateList(0);
    } finally {
      a.recycle();
    }
  }

  // Per-thread reusable TypedValue
  public static TypedValue f() {
    TypedValue tv = a.get();
    if (tv == null) {
      tv = new TypedValue();
      a.set(tv);
    }
    return tv;
  }

}
