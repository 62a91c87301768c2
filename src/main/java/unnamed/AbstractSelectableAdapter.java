/*
 * Base for a RecyclerView adapter of AdapterViewHolder items that also implements SelectableItems;
 * subclasses report whether edit mode is on.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractSelectableAdapter extends RecyclerView.Adapter<AdapterViewHolder> implements SelectableItems {

    public class ToggleCallback {
        public void onStateChanged(boolean z) {
            throw null;
        }
    }

    public abstract boolean isEditMode();
}
