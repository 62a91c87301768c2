/*
 * Lays a flat list of MetroItem entries out as rows of columnCount cells, one row per adapter
 * position. getPage slices the items for a row, and fillLayout binds them into a reused horizontal
 * LinearLayout. Cells past the last item in a short final row are kept but blanked. setItems must
 * run before getCount, getPage or getItem, because they lock on the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.qq.reader.R;
import com.qq.reader.view.metro.MetroItem;
import com.qq.reader.view.metro.MetroItemView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends BaseAdapter {

    public Context context;
    /**
     * Cells per row, fixed in the constructor from the available width.
     */
    public int     columnCount = 4;

    public List<MetroItem> items;

    public OnCategoryClickListener categoryListener;

    public RecyclerAdapter(Context context, int width) {
        this.context = context;

        int itemSize = (int) (this.context.getResources().getDimension(R.dimen.metro_h_w));

        int padding = (int)(this.context.getResources().getDimension(R.dimen.metro_padding));

        // Counts the whole cells that fit between the two paddings: width 1080, padding 20 and
        // item size 200 give 1040 / 200 = 5.
        columnCount = (width - padding - padding) / itemSize;

        // Keeps at least one column, so the divisions in getCount never divide by zero.
        if (columnCount == 0) {
            columnCount = 1;
        }
    }

    /**
     * Returns the same drawable for every item; a subclass can override this to vary it.
     */
    public Drawable getSelectedDrawable(MetroItem ci) {
        return context.getResources().getDrawable(R.drawable.metro_system_item_selected);
    }

    /**
     * Reuses the child at each cell index and inflates one only when none exists, so a recycled
     * row keeps its views. A cell's position is pageIndex * columnCount + index: with 4 columns,
     * cell 1 of page 2 is item 9. A null page leaves the layout untouched.
     */
    public final View fillLayout(LinearLayout layout, ItemPage page) {

        LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        if (page != null) {
            int index = 0;
            for (MetroItem item : page.items) {
                View baseView = layout.getChildAt(index);
                MetroItemView itemView;
                if (baseView == null) {
                    itemView = (MetroItemView) LayoutInflater.from(context).inflate(
                            R.layout.metro_item, layout, false);

                    itemView.initView();
                    itemView.setLayoutParams(itemLayoutParams);
                    layout.addView(itemView);
                } else {
                    itemView = (MetroItemView) baseView;
                }
                int position = page.pageIndex * columnCount + index;
                itemView.setPosition(position);

                bindItem(item, itemView);
                ++index;
            }

            // Clear the remaining cells of a partly filled row
            for (int i = index; i < columnCount; ++i) {
                View baseView = layout.getChildAt(i);
                MetroItemView itemView;
                if (baseView == null) {
                    itemView = (MetroItemView) LayoutInflater.from(context).inflate(
                            R.layout.metro_item, layout, false);
                    itemView.initView();
                    itemView.setLayoutParams(itemLayoutParams);
                    layout.addView(itemView);
                } else {
                    itemView = (MetroItemView) baseView;
                }

                int position = page.pageIndex * columnCount + i;
                itemView.setPosition(position);

                resetItemView(itemView, position);

                itemView.setDisplayName("");
            }


        }
        return layout;
    }

    /**
     * Returns null for a row at or beyond getCount, and otherwise the slice that starts at index *
     * columnCount. With 10 items and 4 columns, row 2 holds items 8 and 9.
     */
    public final ItemPage getPage(int index) {
        synchronized (items) {
            if (index >= getCount()) {
                return null;
            }

            int start = index * columnCount;
            ItemPage page = new ItemPage(index);

            int iter = 0;
            while (start < items.size() && iter < columnCount) {
                page.addItem(items.get(start));
                ++iter;
                ++start;
            }

            return page;
        }
    }

    public void setItems(List<MetroItem> items, String bindSystemId) {
        this.items = items;
    }

    @Override
    public int getCount() {
        synchronized (items) {
            // Rounds rows up: 10 items in 4 columns give 2 full rows plus a partial one, so 3.
            int col = items.size() / columnCount;

            if (items.size() % columnCount == 0) {
                return col;
            }

            return col + 1;
        }
    }

    @Override
    public Object getItem(int i) {
        // Indexes the flat item list, not rows, and returns null outside it.
        synchronized (items) {
            if (i >= items.size() || i < 0) {
                return null;
            }
            return items.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Uses the recycled view as the row layout when one is given, and inflates a new row
     * otherwise.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LinearLayout layout;
        if (view == null) {
            layout = (LinearLayout) LayoutInflater.from(context).inflate(
                    R.layout.category_dialog_linear, viewGroup, false);

        } else {
            layout = (LinearLayout) view;
        }

        fillLayout(layout, getPage(i));

        return layout;
    }

    /**
     * The click handler reads the item index from the view's tag, which must hold an Integer, and
     * ignores indexes outside the current list. categoryListener must be set before any click.
     */
    public void bindItem(MetroItem item, MetroItemView metroItemView) {
        metroItemView.setTextViewBackground(getSelectedDrawable(item));
        metroItemView.setDisplayName(item.getDisplayName());
        metroItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int which = (Integer) v.getTag();
                if (null != items && which >= 0 && which < items.size()) {
                    categoryListener.onCategoryClick(items.get(which));
                }
            }
        });
    }


    /**
     * Clears the cell's background and selected state.
     */
    public final void resetItemView(MetroItemView itemView, int which) {
        itemView.setTextViewBackground(null);
        itemView.setSelected(false);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener categoryListener) {
        this.categoryListener = categoryListener;
    }


    /**
     * One row: its index and the items it shows, in list order.
     */
    public class ItemPage {
        public int pageIndex;
        public ArrayList<MetroItem> items = new ArrayList<>();

        public ItemPage(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public ItemPage addItem(MetroItem item) {
            items.add(item);
            return this;
        }
    }

}
