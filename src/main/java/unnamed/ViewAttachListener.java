/*
 * Callbacks that receive a View on attach and on detach.
 */
package unnamed;

import android.view.View;

public abstract interface ViewAttachListener
{
  public abstract void onAttach(View view);

  public abstract void onDetach(View view);
}
