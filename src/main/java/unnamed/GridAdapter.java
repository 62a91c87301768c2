/*
 * Turns a list of FunctionItems into grid cells for an Activity. getView makes or reuses a centred
 * 12sp TextView and shows the item's title with its icon drawn above it. A null list counts as
 * empty.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The cells of the user centre's function grid: each item's icon above its title.
 */
public class GridAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<FunctionItem> items;

    public GridAdapter(Activity activity, ArrayList<FunctionItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so the grid shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public FunctionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, because items carry no stable id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused. Because a reused cell keeps the last item's text and
        // icon, every property below is set again on each call.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        FunctionItem item = getItem(position);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        cell.setText(item.getTitle());
        // The icon goes in the top slot (left, top, right, bottom) at its own size. An iconRes of
        // 0 leaves no icon.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
        return cell;
    }
}
