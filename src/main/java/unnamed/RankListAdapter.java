/*
 * Keeps its own copy of the rank items and maps each one to a tab view. Later changes to the
 * caller's list do not reach the adapter. getView reuses a recycled HallOfFameTopItemView when one
 * is given, else builds one. It always sets index and title and resets the colour, so nothing of a
 * recycled tab survives.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.qq.reader.module.feed.card.view.HallOfFameTopItemView;

import java.util.ArrayList;
import java.util.List;

/** The tabs of a rank page's leaderboard strip: one HallOfFameTopItemView per rank, showing its name. */
public class RankListAdapter extends BaseAdapter {
    public Context context;
    public List<ActionTagList.RankSortItem> items = new ArrayList<ActionTagList.RankSortItem>();

    public RankListAdapter(Context context, List<ActionTagList.RankSortItem> items) {
        this.context = context;
        // A null list leaves the adapter empty rather than failing.
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ActionTagList.RankSortItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HallOfFameTopItemView itemView = convertView instanceof HallOfFameTopItemView
                ? (HallOfFameTopItemView) convertView : new HallOfFameTopItemView(context, null);
        itemView.setIndex(position);
        itemView.setTabTitle(getItem(position).title);
        // Every tab starts unselected; the strip marks the chosen one (selectTab).
        itemView.resetTitleColor();
        return itemView;
    }
}
