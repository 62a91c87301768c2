/*
 * Holds public active and visible flags with plain accessors, and subclasses supply canScroll.
 */
package unnamed;

public abstract class ToggleStateBase
{
  public boolean active;
  public boolean visible;

  public abstract boolean canScroll();

  public boolean isActive()
  {
    return this.active;
  }

  public boolean isVisible()
  {
    return this.visible;
  }

  public void setActive(boolean active)
  {
    this.active = active;
  }

  public void setVisible(boolean visible)
  {
    this.visible = visible;
  }
}
