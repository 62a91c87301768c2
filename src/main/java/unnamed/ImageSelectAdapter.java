/*
 * Shows a row of image thumbnails in a RecyclerView, each a fixed 60dp square with margins, drawn
 * through the picker presenter. One item at a time can be selected and is highlighted in the theme
 * color; setSelectedItem redraws every row. A click on a thumbnail goes through
 * PreviewClickListener, and moves swap entries in the shared items list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.widget.ShowTypeImageView;

import java.util.ArrayList;
import java.util.Collections;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageViewHolder> implements SelectionListener {
    /**
     * Held by reference, not copied, so onMoved reorders the caller's list.
     */
    public ArrayList<ImageItem> items;
    public IPickerPresenter presenter;
    /**
     * Captured from the parent in onCreateViewHolder; it stays null until the first view holder is
     * created.
     */
    public Context context;
    public ImageItem selectedItem;

    public ImageSelectAdapter(ArrayList<ImageItem> items, IPickerPresenter presenter) {
        this.items = items;
        this.presenter = presenter;
    }

    /**
     * Static accessor through which PreviewClickListener reaches the context that hosts the list.
     */
    public static Context getContext(ImageSelectAdapter adapter) {
        return adapter.context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context must be set before the dpToPx calls below, or every size and margin would
        // come out as 0.
        context = parent.getContext();
        ShowTypeImageView imageView = new ShowTypeImageView(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(dpToPx(60f), dpToPx(60f));
        params.leftMargin = dpToPx(8f);
        params.rightMargin = dpToPx(8f);
        params.topMargin = dpToPx(15f);
        params.bottomMargin = dpToPx(15f);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageSelectAdapter.ImageViewHolder(imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public ShowTypeImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ShowTypeImageView) itemView;
        }

        public static ShowTypeImageView getImageView(ImageViewHolder holder) {
            return holder.imageView;
        }
    }


    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        final ImageItem item = items.get(position);
        // Compares with equals, so a different ImageItem instance that equals the selection is
        // also highlighted.
        boolean selected = selectedItem != null && selectedItem.equals(item);
        holder.imageView.setSelect(selected, ThemeUtils.getThemeColor());
        holder.imageView.setTypeFromImage(item);
        holder.imageView.setOnClickListener(new PreviewClickListener(this, item));
        presenter.displayImage(holder.imageView, item, 0, true);
    }


    @Override
    public void onSelected(int pos) {
    }

    @Override
    public boolean onMoved(int oldPos, int newPos) {
        // Swaps the two entries rather than shifting the ones between them. A null list or an
        // index at or past the size is ignored, any exception is logged, and true is returned in
        // every case.
        try {
            if (items == null) {
                return true;
            }
            if (oldPos >= items.size() || newPos >= items.size()) {
                return true;
            }
            Collections.swap(items, oldPos, newPos);
            notifyItemMoved(oldPos, newPos);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    public int dpToPx(float value) {
        if (context == null) {
            return 0;
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 60dp gives 60 * 2.75 + 0.5 = 165.5, which
        // is cast to 165 px.
        return (int) (value * density + 0.5);
    }

    public void setSelectedItem(ImageItem selectedItem) {
        this.selectedItem = selectedItem;
        this.notifyDataSetChanged();
    }

}
