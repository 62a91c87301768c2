/*
 * Callbacks that receive the position of a selected or reselected tab.
 */
package unnamed;

public interface TabSelectListener
{
  void onTabReselect(final int position);
  
  void onTabSelect(final int position);
}
