package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The sectioned card list that the decoration tabs (RankDecoBaseFragment's subclasses) build from
 * the VIP and free lists; RankDecoBaseFragment treats an empty one as a failed load. Its elements
 * are the items of all sections in order; each section (a CardBuilder) brings a title view.
 */
public class CardList<T> extends ArrayList<T> {
    public final List<CardBuilder<T>> sections = new ArrayList<>();
    public BaseAdapter adapter;

    public void addSection(CardBuilder<T> section) {
        sections.add(section);
        addAll(section.data);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public List<T> getItems() {
        return this;
    }

    public T getItem(int position) {
        return position >= 0 && position < size() ? get(position) : null;
    }

    /** The index of the section that holds the item at position, or -1. */
    public int getViewType(int position) {
        int end = 0;
        for (int i = 0; i < sections.size(); i++) {
            end += sections.get(i).data.size();
            if (position < end) {
                return i;
            }
        }
        return -1;
    }

    public int getViewTypeCount() {
        return sections.size();
    }

    /** The title view of the section that holds the item at position. */
    public View getView(Context context, int position, View convertView, ViewGroup parent) {
        int index = getViewType(position);
        return index < 0 ? convertView : sections.get(index).getView(parent, convertView);
    }
}
