/*
 * Contract for filling a row from its item and position through a holder helper, and for handling
 * a row's view.
 */
package unnamed;

import android.view.View;

public interface ItemBinder<T> {
   void onItemBind(ViewHolderHelper holder, T item, int position);

   void onItemView(View view, int position);
}
