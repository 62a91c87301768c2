/*
 * Keeps a list of menu items for a list view. addItem and clear change the list and notify the
 * view. getView reuses convertView or inflates the platform's one-line layout, then marks a row
 * selected when its id equals checkedItem. checkedItem starts at -1, so no row is selected unless
 * an item has the id -1. The divider and extras are stored, but getView does not use them.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a PopupMenuDialog: each item's id, name and extras; the checked item's row is shown
 * selected.
 */
public class PopupMenuAdapter extends BaseAdapter {
    public static class MenuItem {
        public int id;
        public String name;
        public boolean divider;
        public Bundle extras;
    }

    public Context context;
    public List<MenuItem> items = new ArrayList<>();
    public int checkedItem = -1;

    public PopupMenuAdapter(Context context) {
        this.context = context;
    }

    public void addItem(int id, String name, boolean divider, Bundle extras) {
        MenuItem item = new MenuItem();
        item.id = id;
        item.name = name;
        item.divider = divider;
        item.extras = extras;
        items.add(item);
        // Every add notifies the view, so adding n items refreshes it n times.
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MenuItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the item's own id rather than its position, so two items with the same id report
        // the same item id.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The root of simple_list_item_1 is a TextView, which the cast two lines below depends
            // on.
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
        }
        MenuItem item = getItem(position);
        ((TextView) convertView).setText(item.name);
        // Selection compares ids, so every item that shares the checked id is shown selected.
        convertView.setSelected(item.id == checkedItem);
        return convertView;
    }
}
