/*
 * Shows background choices as tiles in an adapter view. Each tile is either a given drawable or a
 * tint built from a color string, with an optional tag icon and a label for two special ids.
 * getView binds each BackgroundItem to a recycled row through BackgroundViewHolder and wires click
 * and long-click listeners that report the item's id to the two MenuItemListener fields. A click
 * moves the selection to the tapped item, except for id 11, then calls notifyDataSetChanged so
 * every row rebinds its selected state. The constructor keeps the given list itself, which must be
 * non-null before getCount or getView run.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.QRClickImageView;

import java.util.ArrayList;

public class BackgroundAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<BackgroundItem> items;
    public MenuItemListener longClickListener;
    public MenuItemListener menuListener;

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the item's own id rather than the position; the click handlers cast this back to
        // int and pass it to the listeners.
        return this.items.get(position).getId();
    }

    /**
     * One choice in the adapter: a non-null drawable wins over text, which is otherwise read as a
     * color string for tinting, and selected drives the overlay image.
     */
    public static class BackgroundItem {
        public int id;
        public String text = "";
        public Drawable drawable = null;
        public int type = 0;
        public boolean selected = false;

        public BackgroundItem(int id, String text) {
            this.id = id;
            this.text = text;
            this.type = 0;
        }

        public BackgroundItem(int id, Drawable drawable) {
            this.id = id;
            this.drawable = drawable;
            this.type = 0;
        }

        public String getText() {
            return this.text;
        }

        public Drawable getDrawable() {
            return this.drawable;
        }

        public int getId() {
            return this.id;
        }

        public int getType() {
            return this.type;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Caches the three child views of one inflated row; it is stored as the row's tag so recycled
     * rows skip findViewById.
     */
    public class BackgroundViewHolder {
        public QRClickImageView backgroundButton;
        public TextView label;
        public ImageView tagImage;

        public BackgroundViewHolder(View view) {
            this.tagImage = (ImageView) view.findViewById(R.id.iv_tag_gift);
            this.backgroundButton = (QRClickImageView) view.findViewById(R.id.background_btn);
            this.label = (TextView) view.findViewById(R.id.input_color);
        }

        public void applyTint(String color) {
            // The background is copied through its constant state and mutated so the tint applies
            // only to this copy, not to other drawables sharing the same state.
            Drawable mutate = this.backgroundButton.getBackground().getConstantState().newDrawable().mutate();
            DrawableCompatHelper.setTintList(mutate, ColorStateList.valueOf(ColorUtils.parseColor(color)));
            this.backgroundButton.setBackground(null);
            this.backgroundButton.setBackground(mutate);
        }

        public void setBackgroundDrawable(Drawable drawable) {
            this.backgroundButton.setBackground(drawable);
        }

        public void setSelectedState(boolean selected) {
            // Selection is shown as a foreground image over the background; clearing it with null
            // leaves the background in place.
            if (selected) {
                Drawable drawable = BackgroundAdapter.this.context.getResources().getDrawable(R.drawable.readerpage_skin_selector);
                this.backgroundButton.setImageDrawable(drawable);
                return;
            }
            this.backgroundButton.setImageDrawable(null);
        }

        public void setLabelForType(int id) {
            // Ids other than 10 and 11 leave the label untouched, so its text and visibility stay
            // as the layout or an earlier bind left them.
            if (id != 10) {
                if (id == 11) {
                    this.label.setText("更多背景");
                    this.label.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            // For id 10 the text depends on a global config flag, which is read again on every
            // bind.
            if (Config.UserConfig.hasCustomBackground) {
                this.label.setText("长按编辑");
            } else {
                this.label.setText("自定义");
            }
            this.label.setVisibility(View.VISIBLE);
        }
    }

    public void clearSelection() {
        ArrayList<BackgroundItem> list = this.items;
        // A null or empty list makes this a no-op.
        if (list == null || list.size() <= 0) {
            return;
        }
        for (int i = 0; i < this.items.size(); i++) {
            // Stops at the first selected item; the click handler clears before it selects, so
            // selection through clicks marks at most one item.
            if (this.items.get(i).isSelected()) {
                this.items.get(i).setSelected(false);
                return;
            }
        }
    }

    public void resetSelectedBackground() {
        ArrayList<BackgroundItem> list = this.items;
        if (list != null && list.size() > 0) {
            int i = 0;
            while (true) {
                if (i >= this.items.size()) {
                    break;
                } else if (this.items.get(i).isSelected()) {
                    // Builds a row view for the first selected position by calling getView with no
                    // convertView, swaps its background for the selector drawable, then notifies
                    // observers.
                    QRClickImageView button = ((BackgroundViewHolder) getView(i, null, null).getTag()).backgroundButton;
                    button.setBackground(null);
                    button.setBackgroundResource(R.drawable.readerpage_skin_selector);
                    notifyDataSetChanged();
                    break;
                } else {
                    i++;
                }
            }
        }
    }

    public BackgroundAdapter(Context context, ArrayList<BackgroundItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.background_item, null);
            view.setTag(new BackgroundViewHolder(view));
        }
        final BackgroundViewHolder backgroundViewHolder = (BackgroundViewHolder) view.getTag();
        final BackgroundItem backgroundItem = this.items.get(position);
        // A drawable takes precedence; otherwise a non-empty text is passed to applyTint as a
        // color string.
        if (backgroundItem.getDrawable() != null) {
            backgroundViewHolder.setBackgroundDrawable(backgroundItem.getDrawable());
        } else if (!backgroundItem.getText().equals("")) {
            backgroundViewHolder.applyTint(backgroundItem.getText());
        }
        backgroundViewHolder.setSelectedState(backgroundItem.isSelected());
        Utility.showTagIcon(backgroundItem.getType(), backgroundViewHolder.tagImage);
        backgroundViewHolder.setLabelForType(backgroundItem.getId());
        backgroundViewHolder.backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Id 11 neither clears nor takes the selection, yet it still refreshes the rows
                // and reports its id.
                if (backgroundItem.getId() != 11) {
                    BackgroundAdapter.this.clearSelection();
                    backgroundItem.setSelected(true);
                    backgroundViewHolder.setSelectedState(true);
                }
                // Rebinding all rows redraws the previously selected row, whose overlay
                // clearSelection cleared only in the data.
                BackgroundAdapter.this.notifyDataSetChanged();
                if (BackgroundAdapter.this.menuListener != null) {
                    BackgroundAdapter.this.menuListener.onMenuItemSelected((int) BackgroundAdapter.this.getItemId(position));
                }
            }
        });
        backgroundViewHolder.backgroundButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                if (BackgroundAdapter.this.longClickListener != null) {
                    BackgroundAdapter.this.longClickListener.onMenuItemSelected((int) BackgroundAdapter.this.getItemId(position));
                    // Returning true consumes the long press so no click follows.
                    return true;
                }
                // With no long-click listener the press is not consumed and normal click handling
                // may follow.
                return false;
            }
        });
        return view;
    }

    public void setMenuListener(MenuItemListener menuItemListener) {
        this.menuListener = menuItemListener;
    }

    public void setmLongClickListener(MenuItemListener menuItemListener) {
        this.longClickListener = menuItemListener;
    }
}
