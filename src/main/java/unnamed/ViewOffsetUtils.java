package unnamed;

import android.view.View;

public class ViewOffsetUtils
{
  // Sums the view's offsets up the parent chain until rootView is reached.
  public static void computeOffsetInAncestor(View childView, View rootView, int[] array)
  {
    // Needs room for x and y; with four or more slots, [2] and [3] also get the measured size of
    // the last view the walk reaches.
    if (array == null)
      return;
    if (array.length < 2)
      return;
    int i = 0;
    int j = 0;
    View localView = childView;
    while (localView.getParent() != null)
    {
      i += localView.getLeft();
      j += localView.getTop();
      if (localView.getParent() == rootView)
      {
        array[0] = i;
        array[1] = j;
        if (array.length >= 4)
        {
          array[2] = localView.getMeasuredWidth();
          array[3] = localView.getMeasuredHeight();
        }
        break;
      }
      else
      {
        try
        {
          localView = (View)localView.getParent();
          if (array.length >= 4)
          {
            array[2] = localView.getMeasuredWidth();
            array[3] = localView.getMeasuredHeight();
          }
        }
        catch (ClassCastException localClassCastException)
        {
          // A parent that is not a View ends the walk early.
          localClassCastException.printStackTrace();
          break;
        }
      }
    }
    // With no root, the walk runs to the top and the sum is written here. A non-null root that is
    // never met leaves [0] and [1] unset.
    if (rootView == null)
    {
      array[0] = i;
      array[1] = j;
    }
  }
}
