/*
 * RecyclerView holder that caches child views by id, so findViewById runs only the first time each
 * id is asked for.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderHelper extends RecyclerView.ViewHolder {
    public View itemView;
    public SparseArray<View> viewCache;

    public ViewHolderHelper(View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.viewCache = new SparseArray();
    }

    public <T extends View> T getView(int viewId) {
        View view = this.viewCache.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            // A null result is stored too, so a missing id is searched again on every call. The
            // cast is unchecked, so a wrong T fails with ClassCastException where the caller
            // assigns it.
            this.viewCache.put(viewId, view);
        }

        return (T) view;
    }
}
