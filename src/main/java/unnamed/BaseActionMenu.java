package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing menu items (id, title, data bundle). A tap on an item hands its id and
 * bundle to the menu listener and closes the menu.
 */
public class BaseActionMenu extends Dialog {
    public Context context;
    public ListView listView;
    public ArrayAdapter<String> adapter;
    public ActionMenuListener listener;
    public final List<Integer> codes = new ArrayList<>();
    public final List<String> labels = new ArrayList<>();
    public final List<Bundle> bundles = new ArrayList<>();

    public BaseActionMenu(Context context) {
        super(context);
        this.context = context;
        listView = new ListView(context);
        setContentView(listView);
        setupList();
    }

    public void setupList() {
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onMenuItemClick(codes.get(position), bundles.get(position));
                }
                cancel();
            }
        });
    }

    public void addMenuItem(int id, String title, Bundle data) {
        codes.add(id);
        labels.add(title);
        bundles.add(data);
        adapter.notifyDataSetChanged();
    }

    public void clearMenuItems() {
        codes.clear();
        labels.clear();
        bundles.clear();
        adapter.notifyDataSetChanged();
    }

    /** Fills the menu's items; a menu that lists fixed items overrides it. */
    public void initMenu() {
    }

    /** The title of item id, or null. */
    public String getReasonText(int id) {
        int index = codes.indexOf(id);
        return index >= 0 ? labels.get(index) : null;
    }

    /** The activity the menu shows over, or null. */
    public Activity getActivity() {
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The view that holds the menu's rows. */
    public View getMenuContentView() {
        return listView;
    }

    public void setMenuListener(ActionMenuListener listener) {
        this.listener = listener;
    }

    /** A row adapter over this menu's items: labels are the titles, values the ids. */
    public class MenuAdapterBase extends ArrayAdapter<String> {
        public final List<String> labels = BaseActionMenu.this.labels;
        public final List<Integer> values = codes;

        public MenuAdapterBase(Context context) {
            super(context, android.R.layout.simple_list_item_1, BaseActionMenu.this.labels);
        }

        @Override
        public long getItemId(int position) {
            return values.get(position);
        }
    }

    public interface ActionMenuListener {
        /** Returns whether the id was handled. */
        boolean onMenuItemClick(int menuId, Bundle data);
    }
}
