package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid adapter of a list of tags (the tag card's grid, the tag page's header): one cell a tag
 * with its name, the chosen one marked. actionId is the page's (the gender the tags are of).
 */
public class TagItemAdapter extends BaseAdapter {
    public Context context;
    public List<TagItem> items = new ArrayList<TagItem>();
    public String actionId;

    public TagItemAdapter(Context context, List<TagItem> items, String actionId) {
        this.context = context;
        updateData(items, actionId);
    }

    public void updateData(List<TagItem> items, String actionId) {
        this.items = items != null ? items : new ArrayList<TagItem>();
        this.actionId = actionId;
        notifyDataSetChanged();
    }

    public void refresh(List<TagItem> items) {
        updateData(items, actionId);
    }

    public List<TagItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        TagItem item = items.get(position);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 16, 0, 16);
        cell.setSingleLine();
        cell.setText(item.getTagName());
        cell.setTextColor(item.selected ? Color.parseColor("#F2552C") : Color.parseColor("#333333"));
        return cell;
    }
}
