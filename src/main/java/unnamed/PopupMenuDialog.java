/*
 * Shows a list menu inflated from a layout the caller supplies, with items added through the
 * adapter. A click on an item other than the checked one is reported to the listener, and the
 * dialog then cancels. Touches near the top of the layout also cancel it. The show and listener
 * methods call the inherited dialog field directly.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.qq.reader.R;
import com.qq.reader.view.BaseDialog;
import com.tencent.widget.AdapterView;
import com.tencent.widget.XListView;

public class PopupMenuDialog extends BaseDialog {

	public XListView listView;

	public PopupMenuAdapter menuAdapter;

	public PopupMenuItemListener itemListener;

	public Context context;

	public PopupMenuDialog(Activity activity, int layoutID) {
		super();
		context = activity;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View listLayoutView = inflater.inflate(layoutID, null);
		listLayoutView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Y is measured in the inflated view's coordinates and compared with 48dp.
				int pos = (int) event.getY();
				// Touches in the top strip above the list dismiss the menu
				if (pos < getContext().getResources().getDimensionPixelOffset(
						R.dimen.common_dp_48)) {
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						// Returning true on ACTION_DOWN claims the gesture, so the matching UP or
						// CANCEL reaches this listener.
						return true;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						if (PopupMenuDialog.this.dialog != null) {
							PopupMenuDialog.this.dialog.cancel();
						}
						return false;

					default:
						break;
					}
				}
				return false;
			}
		});
		listView = (XListView) listLayoutView
				.findViewById(R.id.webpage_popupmenu_listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Choosing the already checked item calls no listener, but the menu still closes.
				if (itemListener != null && id != getCheckedItem()) {
					// The id is narrowed to int, and the extras come from the adapter's item at
					// the clicked position.
					itemListener.onPopupMenuItemSelected((int) id,
							menuAdapter.getItem(position).extras);
				}
				PopupMenuDialog.this.cancel();
			}
		});

		menuAdapter = new PopupMenuAdapter(this.context);
		listView.setAdapter(menuAdapter);
		initDialog(activity, listLayoutView, layoutID, 10, true, false, false);
	}

	public void addItem(int id, String name, Bundle bundle) {
		// Items added this way never get a divider.
		addItemInternal(id, name, false, bundle);
	}

	public void addItemInternal(int id, String name, boolean makeDivider,
			Bundle bundle) {
		menuAdapter.addItem(id, name, makeDivider, bundle);
	}

	public int getCheckedItem() {

		if (menuAdapter != null) {
			return menuAdapter.checkedItem;

		}
		return 0;
	}

	public Window getWindow() {
		if (dialog != null) {
			return dialog.getWindow();
		}
		return null;
	}

	public void clearItems() {
		menuAdapter.clear();
	}

	public void setItemListener(PopupMenuItemListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public void setOnShowListener(DialogInterface.OnShowListener listener) {
		dialog.setOnShowListener(listener);
	}

	@Override
	public void show() {
		dialog.show();
	}

	public void setCheckedItem(int checkedItem) {
		menuAdapter.checkedItem = checkedItem;
		// Notifying the adapter redraws the rows so the new checked item shows.
		menuAdapter.notifyDataSetChanged();
	}

	public void showWithoutMask(boolean isNight) {
		// Turns the night mask off, then shows through BaseDialog's show instead of this class's
		// override.
		this.setEnableNightMask(false);
		super.show();
	}

	public interface PopupMenuItemListener {
		boolean onPopupMenuItemSelected(int itemId, Bundle extraData);
	}
}
