/*
 * Shows a full-size popup with a grid of sort options from a BookAdvSortSelectModel, grouped under
 * header rows, and hands the model to a listener when the save button is tapped. bindModel must
 * run before the list is shown, since it stores the model and installs the adapter that reads it.
 * The adapter treats header positions as the keys of the model's header SparseArray and maps every
 * other position to a model index by skipping the headers before it. Each tap applies the group's
 * selection rules to the items' selected flags and redraws the whole list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.module.bookstore.qnative.model.BookAdvSortSelectModel;

import org.json.JSONException;
import org.json.JSONObject;

public class SortSelectPopup extends PopupWindow {

    public BookAdvSortSelectModel model;

    /**
     * Limit on selected items in multi-select groups; reaching it grays the item text and blocks
     * further picks except an "all" option (a label containing 全部).
     */
    public int maxSelectCount = 3;
    /**
     * Count at which a new pick in a "state" or "word" group clears the group's other selections.
     */
    public int singleSelectCount = 1;


    public Context context;

    public RecyclerView sortList;

    public int gridHeight;

    /**
     * Twelve columns divide evenly into both row layouts used below: "word" items take 4 columns
     * (3 per row) and other items take 3 (4 per row).
     */
    public int spanCount = 12;

    public SortSelectPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public final void initView() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.bookadvstack_sort_select_layout, null);
        setContentView(view);
        //设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出窗体可点击
        setTouchable(true);
        setOutsideTouchable(false);
        setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable bg = new ColorDrawable(Color.parseColor("#77000000"));
        setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        gridHeight = context.getResources().getDimensionPixelOffset(R.dimen.option_recycle_grid_height);
        ImageView maskView = new ImageView(context);
        maskView.setImageDrawable(bg);
        view.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The translucent mask is added over the inflated content and is shown only when
        // Config.Display.showPopupMask is set.
        if (Config.Display.showPopupMask) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
        view.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing; either way, the popup is not dismissed
                // here.
                if (listener != null) {
                    listener.onOkClick(v, model);
                }
            }
        });

        sortList = (RecyclerView) view.findViewById(R.id.sort_name_list);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        sortList.setLayoutManager(layoutManager);
    }

    public void bindModel(BookAdvSortSelectModel model) {

        // A null model is replaced by a default parsed from an inline JSON holding one entry under
        // femaleCate and one under maleCate; a JSONException there is only printed.
        if (model == null) {
            this.model = new BookAdvSortSelectModel();
            try {
                this.model.parseData(new JSONObject("{\"femaleCate\":[{\"id\":\"2\",\"keyword\":\"女生全部\"}],\"maleCate\":[{\"id\":\"1\",\"keyword\":\"男生全部\"}]}"), ",-1,-1,-1,-1,101");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {

            this.model = model;
        }


        sortList.setAdapter(new SortAdapter());
    }


    public interface OnOkButtonClickListener {
        void onOkClick(View view, BookAdvSortSelectModel model);
    }

    public OnOkButtonClickListener listener;

    public void setOnOkButtonClickListener(OnOkButtonClickListener l) {
        listener = l;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height is set to the space from the anchor's bottom to the
        // screen bottom. For example, a 1920-pixel screen with the anchor ending at 300 gives
        // 1620, so the popup covers only the area below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Same as above, minus yoff, so the shifted popup still ends at the screen bottom.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom - yoff;
            setHeight(h);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }

    public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * A header's view type equals its position, and an item's is its position plus 100000.
         * This lets onCreateViewHolder tell the two apart with isHeaderPosition as long as header
         * positions stay below 100000. Every item position gets its own type.
         */
        @Override
        public int getItemViewType(int position) {
            if (isHeaderPosition(position)) {
                return position;
            }
            return position + 100000;
        }


        public final boolean isHeaderPosition(int position) {

            // Header positions are the keys of the model's header SparseArray, whose values are
            // the titles shown.
            return model.getHeadersConfig().get(position) != null;
        }

        public final int toDataIndex(int position) {

            // Trace with headers at 0 and 5: position 3 lies between them and becomes 3 - 1 = 2;
            // position 7 lies past the last header and becomes 7 - 2 = 5. In this class it is only
            // called for non-header positions.
            SparseArray<String> array = model.getHeadersConfig();
            for (int i = 0; i < array.size(); i++) {
                int headerPosition = array.keyAt(i);
                if (position > array.keyAt(array.size() - 1)) {
                    position -= array.size();
                    break;
                }

                if (headerPosition < position) {
                    if (position < array.keyAt(i + 1)) {
                        position -= i + 1;
                        break;
                    }
                }
            }

            return position;
        }

        @Override
        public int getItemCount() {

            // One row for every data item plus one for every header.
            return model.getSize() + model.getHeaderCount();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (isHeaderPosition(viewType)) {
                View headerView = LayoutInflater.from(context).inflate(
                        R.layout.book_adv_sort_select_header, parent, false);
                return new HeaderViewHolder(headerView);
            }
            View view = LayoutInflater.from(context).inflate(
                    R.layout.select_pref_recycle_grid_layout, parent, false);
            view.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, gridHeight));
            return new ItemViewHolder(view);

        }


        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            // Headers take every span; items take a third of the spans in "word" groups and a
            // quarter elsewhere.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    if (isHeaderPosition(position)) {
                        return layoutManager.getSpanCount();
                    }

                    int index = toDataIndex(position);
                    // The null checks keep the span lookup from failing before a model is bound,
                    // or when the index has no item or the item has no header.
                    if (model != null && model.getSize() > 0 && model.get(index) != null && model.get(index).header != null && model.get(index).header.key.equals("word")) {
                        return layoutManager.getSpanCount() / 3;
                    }
                    return layoutManager.getSpanCount() / 4;
                }
            });
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            if (isHeaderPosition(position)) {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                headerViewHolder.titleView.setText(model.getHeadersConfig().get(position));
            } else {
                int dataIndex = toDataIndex(position);
                final ItemViewHolder vh = (ItemViewHolder) holder;
                final BookAdvSortSelectModel.SortItem item = model.get(dataIndex);
                vh.checkBox.setText(item.label);
                vh.checkBox.setChecked(item.selected);
                // An item is grayed once the count that model.getSelectedCount gives for it
                // reaches maxSelectCount.
                if (model.getSelectedCount(item) >= maxSelectCount) {
                    vh.checkBox.setTextColor(context.getResources().getColorStateList(R.color.search_option_grid_textcolor_gray));
                } else {
                    vh.checkBox.setTextColor(context.getResources().getColorStateList(R.color.search_option_grid_textcolor));
                }
                vh.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The new state is the opposite of what the checkbox shows now, and the
                        // count is taken before this tap changes anything.
                        boolean selected = !vh.checkBox.isChecked();
                        int count = model.getSelectedCount(item);
                        // In "state" and "word" groups, turning an item on while the count equals
                        // singleSelectCount clears the rest of the group first. With no prior
                        // selection the item is just added, and turning an item off just clears
                        // it.
                        if (item.header.key.equals("state") ||
                                item.header.key.equals("word")) {
                            if (selected && count == singleSelectCount) {
                                selectExclusive(item);
                            }
                        } else {

                            // For example, with 3 picks already made, a fourth pick that is not an
                            // "all" option shows the limit toast and returns before any flag or
                            // checkbox changes.
                            if (selected && count >= maxSelectCount && !item.label.contains("全部")) {
                                ReaderToast.makeText(context,
                                        "最多可选择" + maxSelectCount + "个" + item.header.name + "条件",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Picking an "all" option clears the rest of its group; picking any
                            // other item clears the group's "all" option.
                            if (item.label.contains("全部") && selected) {
                                selectExclusive(item);
                            } else if (selected) {
                                deselectAllOption(item);
                            }
                        }
                        vh.checkBox.setChecked(selected);

                        item.selected = selected;
                        // A full refresh is needed because a tap can change other items' flags and
                        // the gray state of the whole group.
                        notifyDataSetChanged();

                    }
                });
            }
        }


        /**
         * Clears only the first "all" item in the selected item's group and reports whether one
         * was found; items are matched to the group with header equals.
         */
        public final boolean deselectAllOption(BookAdvSortSelectModel.SortItem selectedItem) {
            for (int i = 0; i < model.getSize(); i++) {
                BookAdvSortSelectModel.SortItem item = model.get(i);
                if (item.label.contains("全部") && item.header.equals(selectedItem.header)) {
                    item.selected = false;
                    return true;
                }
            }
            return false;
        }

        /**
         * Selects the given item and clears every other item with an equal header; items in other
         * groups keep their state.
         */
        public final void selectExclusive(BookAdvSortSelectModel.SortItem selectedItem) {
            selectedItem.selected = true;
            for (int i = 0; i < model.getSize(); i++) {
                BookAdvSortSelectModel.SortItem item = model.get(i);
                if (item != selectedItem) {
                    if (item.header.equals(selectedItem.header)) {
                        item.selected = false;
                    }
                }
            }
        }


        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_sort_name);
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {


            public View rootView;

            public CheckBox checkBox;

            public ItemViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                checkBox = (CheckBox) itemView.findViewById(R.id.cb_select);
            }
        }


    }



}
