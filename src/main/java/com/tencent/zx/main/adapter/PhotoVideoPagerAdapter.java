/*
 * Shows a list of stored file paths as full-screen image pages. Each bind stretches the page's
 * image view to the screen's width and height, then loads the address built from that position's
 * path. The list is held by reference, so a caller that changes it must notify the adapter before
 * new pages appear. A null list yields no pages.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.tencent.zx.api.config.API;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.main.R;

public class PhotoVideoPagerAdapter extends RecyclerView.Adapter<PhotoVideoPagerAdapter.PhotoViewHolder> {
    private Context context;
    /**
     * One page per path; the reference given to the constructor is kept, not copied.
     */
    private final ObservableArrayList<String> mDatas;
    private int currentPos;

    public PhotoVideoPagerAdapter(Context context, ObservableArrayList<String> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero pages, so no bind is asked for.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {

        // The screen size is read on every bind, so pages follow the current screen dimensions.
        int width = ScreenUtil.getScreenWidth(context);
        int height = ScreenUtil.getScreenHeight(context);
        // Guards the get below against an empty or null list.
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        // The size is applied only when the view already has layout params from its inflated
        // layout.
        ViewGroup.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.photoView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            holder.photoView.setLayoutParams(layoutParams);
        }
        KLog.d("PhotoVideoPagerAdapter", "onBindViewHolder position= " + position);
        // Loads the path at this page's position, turned into a full address by API.getFileUrl.
        ImageLoaderImpl.getInstance().loadImage(context, ImageConfigUtil.getDefaultImageConfig(context)
                .load(API.getFileUrl(mDatas.get( position)))
                .imageView(holder.photoView)
                .build());

    }


    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every page is created from the same image page layout, whatever the view type.
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_pager_type_image, null));
    }


    /**
     * Looks up the container and the image view once per holder, so binds reuse the references.
     */
    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoView;
        public LinearLayout llImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            llImage = (LinearLayout) itemView.findViewById(R.id.ll_image);
            photoView = ((ImageView) itemView.findViewById(R.id.photo_view));
        }
    }
}
