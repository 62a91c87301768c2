/*
 * Feeds a list of image folders into a RecyclerView. Each holder's root frame hosts one folder
 * item view taken from the picker config and bound to the folder at its position. Clicks go
 * through a FolderClickListener that reports the folder and its position to the adapter's
 * FolderSelectListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ypx.imagepicker.R;
import com.ypx.imagepicker.bean.ImageSet;
import com.ypx.imagepicker.presenter.IPickerPresenter;
import com.ypx.imagepicker.views.base.PickerFolderItemView;
import com.ypx.imagepicker.views.wx.WXFolderItemView;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    public IPickerPresenter mPresenter;
    public List<ImageSet>   mImageSets = new ArrayList<>();
    public FolderSelectListener listener;
    public PickerConfig config;

    public FolderAdapter(IPickerPresenter presenter,PickerConfig config) {
        this.mPresenter = presenter;
        this.config = config;
    }

    @Override
    public int getItemCount() {
        return mImageSets.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public final ImageSet getImageSet(int position) {
        return mImageSets.get(position);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        ImageSet imageSet = getImageSet(position);
        PickerFolderItemView v = holder.folderView;
        v.C(imageSet, mPresenter);
        v.D(imageSet);
        // A new listener per bind captures this row's current position.
        v.setOnClickListener(new FolderClickListener(this, position));
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                               .inflate(R.layout.picker_item_root,
                                        parent,
                                        false);
        return new FolderViewHolder(v,this.config);
    }

    /**
     * Copies the folders into the adapter's own list, so later changes to the caller's list are
     * not seen, then redraws every row.
     */
    public void setImageSets(List<ImageSet> imageSets) {
        mImageSets.clear();
        mImageSets.addAll(imageSets);
        notifyDataSetChanged();
    }

    public void setListener(FolderSelectListener listener) {
        this.listener = listener;
    }


    public interface FolderSelectListener {
        void onFolderSelected(ImageSet imageSet, int position);
    }


    public class FolderViewHolder extends RecyclerView.ViewHolder {

        public PickerFolderItemView folderView;

        public FolderViewHolder(View itemView, PickerConfig config) {
            super(itemView);
            // Uses the config's folder item view when it supplies one, and a WXFolderItemView
            // otherwise.
            folderView = config.getConfig().getFolderItemView(itemView.getContext());
            if (folderView == null) {
                folderView = new WXFolderItemView(itemView.getContext());
            }
            FrameLayout mRoot = (FrameLayout) itemView.findViewById(R.id.mRoot);

            // A height of zero or less means no fixed height, so the root wraps its content.
            int height = folderView.getItemHeight();
            if (height <= 0) {
                height = FrameLayout.LayoutParams.WRAP_CONTENT;
            }
            mRoot.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                               height));
            // Clearing first leaves the folder view as the root's only child.
            mRoot.removeAllViews();
            mRoot.addView(folderView);
        }
    }

    /**
     * Ids are plain positions, so they shift when folders are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
