/*
 * RecyclerView adapter for an image picker grid, with an optional camera cell at position 0 when
 * the config enables it. In that case positions map onto the item list shifted by one, and view
 * type 0 marks the camera cell. Each bound photo cell gets a rule-check code from
 * SelectRuleChecker and two click listeners that carry the item and code to the
 * OnItemActionListener; the camera cell's listener calls dispatchClick instead. dispatchClick sets
 * a clicked flag, and the photo listeners clear it before they notify.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.R;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.selectconfig.BaseSelectConfig;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.base.PickerItemView;

import java.util.ArrayList;
import java.util.List;

public class PickerItemAdapter extends RecyclerView.Adapter<PickerItemAdapter.ItemViewHolder> {
    public List<ImageItem> items;
    public OnItemActionListener listener;
    public BaseSelectConfig config;
    public PickerConfig viewFactory;
    /**
     * Read through isClicked; the static setClicked and getListener give the click listener
     * classes access to this state.
     */
    public boolean clicked = false;

    public IPickerPresenter presenter;
    public ArrayList<ImageItem> selectedItems;

    public PickerItemAdapter(ArrayList<ImageItem> selectedItems, List<ImageItem> items, BaseSelectConfig config, IPickerPresenter presenter, PickerConfig viewFactory) {
        this.items = items;
        this.selectedItems = selectedItems;
        this.config = config;
        this.presenter = presenter;
        this.viewFactory = viewFactory;
    }

    public static OnItemActionListener getListener(PickerItemAdapter adapter) {
        return adapter.listener;
    }

    public static boolean setClicked(PickerItemAdapter adapter, boolean clicked) {
        adapter.clicked = clicked;
        return clicked;
    }

    public boolean isClicked() {
        return this.clicked;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public PickerItemView pickerItemView;

        public int dpToPx(int dp) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this converts dp to pixels and truncates;
            // for example, 1 dp at density 3 gives 3.
            return (int) TypedValue.applyDimension(1, (float) dp, this.context.getResources().getDisplayMetrics());
        }

        public ItemViewHolder(View itemView, boolean isCamera, BaseSelectConfig selectConfig, IPickerPresenter presenter, PickerConfig viewFactory) {
            super(itemView);
            this.context = itemView.getContext();
            FrameLayout mRoot = (FrameLayout) itemView.findViewById(R.id.mRoot);
            // Cell width is the screen width less 2 dp, split evenly by column count; a 1080 px
            // screen at density 3 with 4 columns gives (1080 - 6) / 4 = 268.
            ViewSizeUtils.setViewSize(mRoot, (getScreenWidth() - dpToPx(2)) / selectConfig.getColumnCount(), 1.0f);
            this.pickerItemView = viewFactory.getConfig().getItemView(this.context);
            // Empties the root so it holds only the view added below.
            mRoot.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.bottomMargin = dpToPx(1);
            params.topMargin = dpToPx(1);
            params.rightMargin = dpToPx(1);
            params.leftMargin = dpToPx(1);
            // The camera cell adds the view returned by E instead of pickerItemView itself, though
            // pickerItemView is still stored on the holder.
            if (isCamera) {
                mRoot.addView(this.pickerItemView.E(selectConfig, presenter), params);
            } else {
                mRoot.addView(this.pickerItemView, params);
            }
        }

        public int getScreenWidth() {
            WindowManager wm = (WindowManager) this.context.getSystemService("window");
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.picker_item_root, parent, false), viewType == 0, this.config, this.presenter, this.viewFactory);
    }

    @Override
    public int getItemCount() {
        if (this.config.isShowCamera()) {
            return this.items.size() + 1;
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With the camera shown only position 0 is type 0; with it hidden every position is type
        // 1.
        if (!this.config.isShowCamera() || position != 0) {
            return 1;
        }
        return 0;
    }

    public final ImageItem getItem(int position) {
        if (this.config.isShowCamera()) {
            if (position == 0) {
                return null;
            }
            // Shifts past the camera slot, so position 3 reads items.get(2); the camera slot
            // itself returns null.
            return this.items.get(position - 1);
        }
        return this.items.get(position);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        ImageItem item = getItem(position);
        // Only a photo cell with a non-null item is bound here; any other cell gets the camera
        // listener below.
        if (itemViewType != 0 && item != null) {
            PickerItemView pickerItemView = holder.pickerItemView;
            // The view gets the index into items, excluding the camera slot, while the item
            // listener below receives the raw position.
            pickerItemView.setPosition(this.config.isShowCamera() ? position - 1 : position);
            pickerItemView.setAdapter(this);
            pickerItemView.F(item, this.presenter, this.config);
            // indexOf gives -1 for an unselected item, which makes isSelected false; the index
            // goes to D along with the flag.
            int selectIndex = this.selectedItems.indexOf(item);
            boolean isSelected = selectIndex >= 0;
            // Non-zero means the item cannot be selected under the current rules
            int disableCode = SelectRuleChecker.validateItem(item, this.config, this.selectedItems, isSelected);
            if (pickerItemView.getCheckBoxView() != null) {
                pickerItemView.getCheckBoxView().setOnClickListener(new CheckBoxClickListener(this, item, disableCode));
            }
            pickerItemView.setOnClickListener(new ItemViewClickListener(this, item, position, disableCode));
            pickerItemView.D(item, isSelected, selectIndex);
            if (disableCode != 0) {
                // C runs only when the rule check returned a non-zero code.
                pickerItemView.C(item, disableCode);
            }
            return;
        }
        holder.itemView.setOnClickListener(new CameraClickListener(this));
    }

    public void dispatchClick(ImageItem imageItem, int position) {
        if (this.listener != null) {
            // Set before the callback, so isClicked reads true while the listener runs; the rule
            // code passed here is always 0.
            this.clicked = true;
            this.listener.onItemClick(imageItem, position, 0);
        }
    }

    public void updateItems(List<ImageItem> items) {
        // A null or empty list keeps the current items, but the refresh below runs either way.
        if (items != null && items.size() > 0) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever cells shift.
        return (long) position;
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public interface OnItemActionListener {
        void onCheckBoxClick(ImageItem imageItem, int i);

        void onItemClick(ImageItem imageItem, int i, int i2);
    }
}
