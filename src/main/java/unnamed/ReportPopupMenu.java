/*
 * Builds a report menu whose rows are buttons. Tapping a button reports that row's value to the
 * menu listener with no extras. A row click reports the id with the row's tag as a Bundle and
 * closes the menu.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.qq.reader.R;

public class ReportPopupMenu extends BaseActionMenu {

	public ReportPopupMenu(Activity context) {
		super(context);
		setupBackground();
		setupList();
	}

	@Override
	public void setupList() {
		adapter = new ReportMenuAdapter(context);
		listView.setAdapter((ReportMenuAdapter) adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Negative ids are ignored and leave the menu open.
				if (id >= 0) {
					if (listener != null) {
						listener.onMenuItemClick((int) id,
								(Bundle) view.getTag());
					}
					ReportPopupMenu.this.cancel();
				}
			}
		});
	}

	public final void setupBackground() {
		View v = getMenuContentView();
		if (v != null) {
			v.setBackgroundResource(R.drawable.linear_menu_bg);
		}
	}

	public class ReportMenuAdapter extends MenuAdapterBase {

		public ReportMenuAdapter(Context context) {
			super(context);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			if (convertView == null) {
				convertView = View.inflate(ReportPopupMenu.this.getContext(),
						R.layout.linear_menuitem_content_center, null);
			}

			// Positions beyond the labels return the row without filling it.
			if (labels != null && position < labels.size()) {
				Button b = (Button) convertView.findViewById(R.id.btn_report);
				// The button's first background is saved as its tag, so a recycled row that moves
				// off position 0 can restore it.
				if (b.getTag() == null) {
					b.setTag(b.getBackground());
				}
				// Tapping the button reports the value but does not cancel the menu.
				b.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ReportPopupMenu.this.listener != null && values != null
								&& position < values.size()) {
							ReportPopupMenu.this.listener.onMenuItemClick(values
									.get(position), null);
						}
					}
				});
				b.setText(labels.get(position));
				if (position == 0) {
					// The first row gets the rounded-corner background.
					b.setBackgroundResource(R.drawable.linear_menuitem_item_corner_bg);
				} else {
					b.setBackgroundDrawable((Drawable) b.getTag());
				}
			}

			return convertView;
		}
	}
}
