/*
 * Adapts a list of column entities to grid cells, inflating a new cell on every getView call and
 * showing the column title. When the adapter is disabled the last cell's text is cleared, and the
 * selected position's text is cleared too. removeSelected deletes the entry at the selected
 * position and resets the selection to -1.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qweb.channel.ColumnWebEntity;

import java.util.List;

public class ColumnAdapter extends BaseAdapter {
	public Context context;
	public List<ColumnWebEntity> items;
	public TextView titleView;
	public boolean enabled;
	public int selectedPosition;

	public ColumnAdapter(Context context, List<ColumnWebEntity> items) {
		this.enabled = true;
		this.selectedPosition = -1;
		this.context = context;
		this.items = items;
	}

	public void addItem(ColumnWebEntity m) {
		items.add(m);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public ColumnWebEntity getItem(int position) {
		// A null or empty list returns null, but a position past the end still throws.
		if (items == null || items.size() == 0)
			return null;
		return items.get(position);
	}

	public void removeSelected() {
		try {
			// With no selection (-1) or a stale index, the remove throws and the exception is
			// swallowed, leaving the list and the selection unchanged.
			items.remove(selectedPosition);
			selectedPosition = -1;
			notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView,
						ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.subscribe_gridview_items, null);
		// titleView holds only the label of the most recently built cell.
		titleView = (TextView) view.findViewById(R.id.column_tv_newstitle);
		ColumnWebEntity column = getItem(position);
		titleView.setText(column.getTitleName());
		// With 5 items and enabled false, position 4 has its text cleared.
		if ((!enabled) && (position == -1 + items.size()))
			titleView.setText("");
		if (selectedPosition == position)
			titleView.setText("");
		return view;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
