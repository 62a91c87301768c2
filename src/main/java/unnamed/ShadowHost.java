/*
 * Declares a host that exposes a background drawable and a content view, reports expanded and
 * shadow-visible states, and accepts a new background, shadow padding for all four sides, and a
 * width and height.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract interface ShadowHost
{
  public abstract Drawable getBackground();

  public abstract View getContentView();

  public abstract boolean isExpanded();

  public abstract boolean isShadowVisible();

  public abstract void setBackground(Drawable drawable);

  public abstract void setShadowPadding(int left, int top, int right, int bottom);

  public abstract void setSize(int width, int height);
}
