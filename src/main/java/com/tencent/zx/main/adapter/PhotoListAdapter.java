/*
 * Shows each attached file of a list as a thumbnail cell whose size depends on how many items the
 * list holds and on the device type. Image items load their thumbnail. Other items load their
 * video cover and show a play button on top. Cell sizes are kept in dp and converted to pixels
 * when an item is bound.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainPhotoItemLayoutBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.util.DisplayUtil;

/**
 * Every position uses the same item layout; each item is a FileJsonBean that supplies a type, a
 * thumbnail path and a video cover path.
 */
public class PhotoListAdapter extends BaseBindAdapter<FileJsonBean, MainPhotoItemLayoutBinding> {
    private int photoType;
    /**
     * Type value 1 marks an image; any other value is handled as a video when choosing the picture
     * to load and the play-button visibility.
     */
    private final int TYPE_IMAGE = 1;
    private final int TYPE_VIDEO = 2;
    /**
     * Sizes in dp, turned into pixels with DisplayUtil.dip2px at bind time.
     */
    public static final int DP_162 = 162;
    public static final int DP_226 = 226;
    public static final int DP_110 = 110;
    public static final int DP_150 = 150;

    public PhotoListAdapter(Context context, ObservableArrayList<FileJsonBean> bizList) {
        super(context, bizList);

    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.main_photo_item_layout;
    }

    public void setType(int type) {
        this.photoType = type;
    }

    @Override
    public void onBindItem(MainPhotoItemLayoutBinding binding, FileJsonBean item, int position) {
        FrameLayout.LayoutParams lp;
        // The cast expects the photo view's parent to be a FrameLayout; the params are changed in
        // place and set back so the new size is applied.
        lp = (FrameLayout.LayoutParams) binding.rivPhoto.getLayoutParams();
        // a single photo is shown larger; otherwise the grid cell size depends on the device type
        if (getData().size() == 1) {
            lp.width = DisplayUtil.dip2px(DP_226);
            lp.height = DisplayUtil.dip2px(DP_162);
        } else {
            if (DeviceUtils.isPad(mContext)) {
                lp.width = DisplayUtil.dip2px(DP_150);
                lp.height = DisplayUtil.dip2px(DP_150);
            } else {
                lp.width = DisplayUtil.dip2px(DP_110);
                lp.height = DisplayUtil.dip2px(DP_110);
            }

        }
        binding.rivPhoto.setLayoutParams(lp);
        // The stored path is turned into a full address by API.getFileUrl before loading.
        ImageLoaderImpl.getInstance().loadImage(getContext(),
                ImageConfigUtil.getDefaultImageConfig(getContext())
                        .load(API.getFileUrl(item.getType() == TYPE_IMAGE ? item.getThumbnail() : item.getVideoCover()))
                        .imageView(binding.rivPhoto)
                        .build());
        binding.ivVideoBtn.setVisibility(item.getType() == TYPE_IMAGE ? View.GONE : View.VISIBLE);
    }
}
