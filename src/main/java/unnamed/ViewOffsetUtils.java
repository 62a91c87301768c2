/*
 * Finds a view's position, and optionally its size, relative to an ancestor by walking parent
 * links.
 */
package unnamed;

import android.view.View;

public class ViewOffsetUtils
{
  // Sums the view's offsets up the parent chain until rootView is reached.
  public static void computeOffsetInAncestor(View childView, View rootView, int[] array)
  {
    // Slots 0 and 1 take left and top, and four or more slots also take a measured width and
    // height.
    if (array == null)
      return;
    if (array.length < 2)
      return;
    int left = 0;
    int top = 0;
    View view = childView;
    while (view.getParent() != null)
    {
      left += view.getLeft();
      top += view.getTop();
      if (view.getParent() == rootView)
      {
        array[0] = left;
        array[1] = top;
        if (array.length >= 4)
        {
          array[2] = view.getMeasuredWidth();
          array[3] = view.getMeasuredHeight();
        }
        break;
      }
      else
      {
        try
        {
          view = (View)view.getParent();
          // The size follows each ancestor visited, so without a match it ends as the topmost
          // view's size.
          if (array.length >= 4)
          {
            array[2] = view.getMeasuredWidth();
            array[3] = view.getMeasuredHeight();
          }
        }
        catch (ClassCastException e)
        {
          e.printStackTrace();
          break;
        }
      }
    }
    // A null root keeps the totals up to the hierarchy top, while a non-null root that is never
    // found leaves slots 0 and 1 untouched.
    if (rootView == null)
    {
      array[0] = left;
      array[1] = top;
    }
  }
}
