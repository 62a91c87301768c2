/*
 * Builds a dialog from rank_sort_menu, pins its window to the top-right corner and fills a
 * ListView through the inner MenuAdapter, which holds the titles and the marked index. addItem and
 * clearItems edit the adapter and refresh the list. A row tap stores the new mark, redraws, calls
 * the listener and then cancels the dialog. The row text size starts from the text_size_class_4
 * dimension and can be replaced later, which redraws the rows.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.BaseDialog;

import java.util.ArrayList;

/**
 * The drop-down of a rank page's sort button: the ranks' names, the selected one marked, in a
 * menu of the given width that opens at the right edge, the given distance from the top (px;
 * rightMargin in dp). A tap tells the listener the row's index and closes the menu.
 */
public class RankSortMenu extends BaseDialog {
    public Context context;
    public ListView menuListView;
    public MenuAdapter adapter;
    public MenuItemListener menuListener;
    public float itemTextSize;

    public RankSortMenu(Activity activity, int rightMargin, int width, int top) {
        this.context = activity;
        initDialog(activity, null, R.layout.rank_sort_menu, POSITION_CENTER, true);
        menuListView = (ListView) dialog.findViewById(R.id.rank_sort_menu_list);
        adapter = new MenuAdapter();
        menuListView.setAdapter(adapter);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // With TOP | RIGHT gravity, x is measured from the right edge and y from the top, so x is
        // the margin passed through dip2px and y is top taken as it is.
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.width = width;
        params.x = Utility.dip2px(rightMargin);
        params.y = top;
        dialog.getWindow().setAttributes(params);
        // getDimensionPixelSize yields pixels, matching the COMPLEX_UNIT_PX unit that getView
        // applies the size in.
        itemTextSize = activity.getResources().getDimensionPixelSize(R.dimen.text_size_class_4);
    }

    /**
     * The size is taken in pixels like the default, and the refresh applies it to rows already
     * shown.
     */
    public void setItemTextSize(int size) {
        itemTextSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setMenuListener(MenuItemListener listener) {
        this.menuListener = listener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
    }

    public void addItem(String title, boolean selected) {
        adapter.items.add(title);
        // When several items are added as selected, the last one wins; an unselected add keeps the
        // earlier mark.
        if (selected) {
            adapter.selected = adapter.items.size() - 1;
        }
        adapter.notifyDataSetChanged();
    }

    public void clearItems() {
        adapter.items.clear();
        // -1 equals no position, so after clearing no row is marked.
        adapter.selected = -1;
        adapter.notifyDataSetChanged();
    }

    public class MenuAdapter extends BaseAdapter {
        public ArrayList<String> items = new ArrayList<String>();
        /**
         * Index into items of the marked row, -1 for none.
         */
        public int selected = -1;

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView or makes a new one; every attribute below is set on both
            // paths, so nothing from a recycled row stays.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            row.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.dip2px(40f)));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
            row.setText(getItem(position));
            row.setSelected(position == selected);
            // The marked row gets colour c301 and the selected state, every other row c102.
            row.setTextColor(context.getResources().getColor(position == selected ? R.color.text_color_c301 : R.color.text_color_c102));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The mark is stored and redrawn before the listener is called, so a listener
                    // reading the adapter sees the new selection; the menu closes only afterwards.
                    selected = position;
                    notifyDataSetChanged();
                    if (menuListener != null) {
                        menuListener.onMenuItemSelected(position);
                    }
                    RankSortMenu.this.cancel();
                }
            });
            return row;
        }
    }
}
