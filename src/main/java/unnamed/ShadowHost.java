package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Contract for a host exposing its content view, background and expanded state, and accepting
 * shadow padding and size.
 */
public abstract interface ShadowHost
{
  public abstract Drawable getBackground();

  public abstract View getContentView();

  public abstract boolean isExpanded();

  public abstract boolean isShadowVisible();

  public abstract void setBackground(Drawable paramDrawable);

  public abstract void setShadowPadding(int paramInt1, int paramInt2, int paramInt3, int paramInt4);

  public abstract void setSize(int paramInt1, int paramInt2);
}
