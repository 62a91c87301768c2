/*
 * Holds a text color list and six drawables, one for each view state: normal, pressed, disabled,
 * focused, checked and selected. Each field has a getter and a setter that only store or return
 * the reference, with no copying, checks or defaults. The fields are independent, so any of them
 * stays null until set, and callers decide how to combine them, for example into a state list for
 * a button.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public class ThemeDrawables
{
  public ColorStateList textColor;
  public Drawable normalDrawable;
  public Drawable pressedDrawable;
  public Drawable disabledDrawable;
  public Drawable focusedDrawable;
  public Drawable checkedDrawable;
  public Drawable selectedDrawable;

  public Drawable getSelectedDrawable()
  {
    return selectedDrawable;
  }

  public Drawable getFocusedDrawable()
  {
    return focusedDrawable;
  }

  public Drawable getCheckedDrawable()
  {
    return checkedDrawable;
  }

  public ColorStateList getTextColor()
  {
    return textColor;
  }

  public Drawable getNormalDrawable()
  {
    return normalDrawable;
  }

  public Drawable getDisabledDrawable()
  {
    return disabledDrawable;
  }

  public Drawable getPressedDrawable()
  {
    return pressedDrawable;
  }

  public void setSelectedDrawable(Drawable drawable)
  {
    this.selectedDrawable = drawable;
  }

  public void setFocusedDrawable(Drawable drawable)
  {
    this.focusedDrawable = drawable;
  }

  public void setCheckedDrawable(Drawable drawable)
  {
    this.checkedDrawable = drawable;
  }

  public void setTextColor(ColorStateList textColor)
  {
    this.textColor = textColor;
  }

  public void setNormalDrawable(Drawable drawable)
  {
    this.normalDrawable = drawable;
  }

  public void setDisabledDrawable(Drawable disabledDrawable)
  {
    this.disabledDrawable = disabledDrawable;
  }

  public void setPressedDrawable(Drawable pressedDrawable)
  {
    this.pressedDrawable = pressedDrawable;
  }

}
