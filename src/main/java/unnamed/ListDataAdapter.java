/*
 * Wheel adapter backed by a list; an index outside the list returns an empty string instead of
 * throwing.
 */
package unnamed;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class ListDataAdapter<T> implements WheelAdapter {
    /**
     * The caller's list is kept as is, so later changes to it are seen by getCount and getItem.
     */
    public List<T> items;

    public ListDataAdapter(List<T> list) {
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < this.items.size()) {
            return this.items.get(position);
        } else {
            return "";
        }
    }
}
