/*
 * A dialog-based popup menu whose ListView, backed by MenuAdapter, shows rows with a title, a left
 * icon and an optional subtitle. Callers add or update items by itemId, call refreshItems to
 * redraw, and set a MenuItemListener. Tapping a row reports that row's itemId to the listener and
 * then cancels the dialog. menuStyle comes from the constructor's last argument and chooses the
 * row layout, the title color and how show and onDismiss handle the background.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.BaseDialog;

import java.util.ArrayList;

public class TopBarPopupMenu extends BaseDialog {
    public MenuAdapter adapter;
    public Context context;
    /**
     * 0 selects the item_2 layout, the c101 title color and the plain background path, and turns
     * off the night mask. Any other value selects the other layout, c301 and the styled
     * background.
     */
    public int menuStyle;
    public ListView menuListView;
    public MenuItemListener menuListener;
    public View popupView;

    /**
     * One row's data. itemId is what the listener receives. subtitle has no setter and is only set
     * through direct field access.
     */
    public class MenuItem2 {
        public int itemId;
        public int iconRes;
        public boolean showSubtitle;
        public String subtitle;
        public String title;

        public MenuItem2(String title, int iconRes, int itemId, boolean showSubtitle) {
            this.title = title;
            this.itemId = itemId;
            this.iconRes = iconRes;
            this.showSubtitle = showSubtitle;
        }

        public String getSubtitle() {
            return this.subtitle;
        }

        public int getItemId2() {
            return this.itemId;
        }

        public String getTitle() {
            return this.title;
        }

        public int getIconRes() {
            return this.iconRes;
        }

        public boolean isShowSubtitle() {
            return this.showSubtitle;
        }

        public void setShowSubtitle(boolean z) {
            this.showSubtitle = z;
        }

        public void setItemId(int i) {
            this.itemId = i;
        }

        public void setTitle(String str) {
            this.title = str;
        }

        public void setIconRes(int i) {
            this.iconRes = i;
        }
    }

    public class MenuAdapter extends BaseAdapter {
        public ArrayList<MenuItem2> items = new ArrayList();

        /**
         * Captures the row position when the view is bound and reads the itemId at click time.
         */
        class PositionClickListener implements View.OnClickListener {
            private final int position;

            PositionClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                MenuItemListener listener = TopBarPopupMenu.this.menuListener;
                if (listener != null) {
                    // getItemId widens the int itemId to a long, so the cast back loses nothing.
                    listener.onMenuItemSelected((int) MenuAdapter.this.getItemId(this.position));
                }
                // The menu closes on every tap, even when no listener is set.
                TopBarPopupMenu.this.cancel();
            }
        }

        public class ViewHolder {
            public TextView infoView;
            public TextView nameView;
            public View dividerView;
        }

        /**
         * Duplicate ids are allowed, and updateItem changes only the first match.
         */
        public boolean add(String title, int iconRes, int itemId, boolean showSubtitle) {
            return this.items.add(new MenuItem2(title, iconRes, itemId, showSubtitle));
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public MenuItem2 getItem(int position) {
            return this.items.get(position);
        }

        /**
         * Overwrites the fields of the first item with this itemId. It returns false and adds
         * nothing when no item matches. Rows are not redrawn until refreshItems is called.
         */
        public boolean updateItem(String title, int iconRes, int itemId, boolean showSubtitle) {
            int size = this.items.size();
            for (int i = 0; i < size; i++) {
                if (this.items.get(i).getItemId2() == itemId) {
                    MenuItem2 menuItem2 = this.items.get(i);
                    menuItem2.setTitle(title);
                    menuItem2.setItemId(itemId);
                    menuItem2.setIconRes(iconRes);
                    menuItem2.setShowSubtitle(showSubtitle);
                    return true;
                }
            }
            return false;
        }

        @Override
        public long getItemId(int position) {
            return this.items.get(position).getItemId2();
        }

        /**
         * Reuses convertView through the ViewHolder stored in its tag. Colors and backgrounds are
         * reapplied on every bind.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                if (TopBarPopupMenu.this.menuStyle == 0) {
                    convertView = LayoutInflater.from(TopBarPopupMenu.this.context).inflate(R.layout.top_bar_popup_menu_item_2_wrapper, parent, false);
                } else {
                    convertView = LayoutInflater.from(TopBarPopupMenu.this.context).inflate(R.layout.top_bar_popup_menu_item_wrapper, parent, false);
                }
                viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.popupMenuItemName);
                viewHolder.infoView = (TextView) convertView.findViewById(R.id.popupMenuItemInfo);
                viewHolder.dividerView = convertView.findViewById(R.id.popupMenuItemDivider);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (TopBarPopupMenu.this.menuStyle == 0) {
                convertView.setBackgroundResource(R.drawable.bookshelf_popup_menu_item_bg_selector);
                viewHolder.nameView.setTextColor(convertView.getContext().getResources().getColorStateList(R.color.text_color_c101));
                viewHolder.infoView.setTextColor(convertView.getContext().getResources().getColor(R.color.text_color_c801));
                viewHolder.dividerView.setBackground(convertView.getContext().getResources().getDrawable(R.drawable.skin_color_109));
            } else {
                convertView.setBackgroundResource(R.drawable.bookshelf_popup_menu_item_bg_selector);
                viewHolder.nameView.setTextColor(convertView.getContext().getResources().getColorStateList(R.color.text_color_c301));
                viewHolder.infoView.setTextColor(convertView.getContext().getResources().getColor(R.color.text_color_c801));
                viewHolder.dividerView.setBackground(convertView.getContext().getResources().getDrawable(R.drawable.skin_color_109));
            }
            viewHolder.nameView.setText(getItem(position).getTitle());
            Drawable drawable = TopBarPopupMenu.this.context.getResources().getDrawable(getItem(position).getIconRes());
            TopBarPopupMenu.this.context.getResources().getDimension(R.dimen.common_dp_24);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            viewHolder.nameView.setCompoundDrawables(drawable, null, null, null);
            // With showSubtitle on and no subtitle text, a fixed fallback label is shown.
            // INVISIBLE rather than GONE keeps the space for the info text either way.
            if (getItem(position).isShowSubtitle()) {
                viewHolder.infoView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(getItem(position).getSubtitle())) {
                    viewHolder.infoView.setText("已开");
                } else {
                    viewHolder.infoView.setText(getItem(position).getSubtitle());
                }
            } else {
                viewHolder.infoView.setVisibility(View.INVISIBLE);
            }
            // Only the last row hides its divider. Because views are recycled, every other row
            // must set it back to VISIBLE.
            if (position == getCount() - 1) {
                viewHolder.dividerView.setVisibility(View.GONE);
            } else {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }
            // A new listener on every bind keeps the captured position correct for recycled views.
            convertView.setOnClickListener(new PositionClickListener(position));
            // Rows whose view implements DataBindableView also receive the title as
            // MenuItemViewData.
            if (convertView instanceof DataBindableView) {
                ((DataBindableView) convertView).setViewData(new MenuItemViewData(getItem(position).getTitle()));
            }
            return convertView;
        }
    }

    public static int menuStyleOf(TopBarPopupMenu menu) {
        return menu.menuStyle;
    }

    /**
     * width goes to initDialog, and screenwidth becomes the popup root's layout width. context
     * holds the application context, which is used for inflating rows and loading resources.
     */
    public TopBarPopupMenu(Activity activity, int width, int screenwidth, int menuYConfig) {
        this.context = activity.getApplicationContext();
        initDialog(activity, null, R.layout.top_bar_popup_menu, width, true);
        this.popupView = this.dialog.findViewById(R.id.readpage_topbar_popup);
        ViewGroup.LayoutParams layoutParams = this.popupView.getLayoutParams();
        layoutParams.width = screenwidth;
        this.dialog.getWindow().getAttributes();
        this.popupView.setLayoutParams(layoutParams);
        this.menuListView = (ListView) this.dialog.findViewById(R.id.menulist);
        this.adapter = new MenuAdapter();
        this.menuListView.setAdapter(this.adapter);
        this.dialog.setCanceledOnTouchOutside(true);
        this.popupView.setBackgroundResource(R.drawable.readpage_popmenu_bg);
        this.menuStyle = menuYConfig;
        if (menuYConfig == 0) {
            setEnableNightMask(false);
        }
    }

    public boolean addItem(String title, int iconRes, int itemId) {
        return this.adapter.add(title, iconRes, itemId, false);
    }

    public boolean addItemWithState(String title, int iconRes, int itemId, boolean showInfo) {
        return this.adapter.add(title, iconRes, itemId, showInfo);
    }

    public boolean updateItem(String title, int iconRes, int itemId, boolean isChecked) {
        return this.adapter.updateItem(title, iconRes, itemId, isChecked);
    }

    public void refreshItems() {
        this.adapter.notifyDataSetChanged();
    }

    public void setMenuListener(MenuItemListener listener) {
        this.menuListener = listener;
    }

    @Override
    public void show() {
        // The background is set up before the dialog is shown. Both super.show and dialog.show are
        // called.
        if (this.menuStyle == 0) {
            ImageLoadHelper.setupBackground(this.context, this.dialog, R.drawable.readpage_popmenu_bg, this.popupView);
        } else {
            ImageLoadHelper.setupBackgroundWithStyle(this.context, this.dialog, R.drawable.readpage_popmenu_bg, this.popupView, ImageLoadHelper.POPUP_STYLE);
        }
        super.show();
        this.dialog.show();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Only style 0 releases its background here.
        if (this.menuStyle == 0) {
            ImageLoadHelper.releaseBackground(this.context, this.dialog, R.drawable.readpage_popmenu_bg);
        }
    }
}
