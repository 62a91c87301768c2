/*
 * Binds upload rows that are either the "add" placeholder (isDefault) or a chosen image or video
 * preview. The selected type, "1" for image and "2" for video, is shared by all rows. It sets the
 * upload label, whether the video button shows, and whether the preview loads the file URL or the
 * cover URL. On a pad, a separate upload panel is used, and the preview and buttons are set to
 * fixed larger sizes.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.common.UploadPhotoBean;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainItemUploadPhotoBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.util.DisplayUtil;

public class UploadPhotoAdapter extends BaseBindAdapter<UploadPhotoBean, MainItemUploadPhotoBinding> {
    public static final int DP_150 = 150;
    public static final int DP_50 = 50;
    public static final String TYPE_IMAGE = "1";
    public static final String TYPE_VIDEO = "2";
    /**
     * Starts as image. After setSelectType, rows show the new type only when they are bound again.
     */
    private String photoType = TYPE_IMAGE;

    public UploadPhotoAdapter(Context context, ObservableArrayList<UploadPhotoBean> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    public int getLayoutItemId(int itemType) {
        return R.layout.main_item_upload_photo;
    }

    public String getSelectType() {
        return photoType;
    }

    public void setSelectType(String type) {
        photoType = type;
    }

    @Override
    public void onBindItem(MainItemUploadPhotoBinding binding, UploadPhotoBean item, int position) {
        FrameLayout.LayoutParams paramsImg = (FrameLayout.LayoutParams) binding.rivImg.getLayoutParams();
        FrameLayout.LayoutParams paramsDelete = (FrameLayout.LayoutParams) binding.rivDelete.getLayoutParams();
        FrameLayout.LayoutParams paramsVideoBtn = (FrameLayout.LayoutParams) binding.ivVideoBtn.getLayoutParams();
        // Pad branch: hides the phone upload panel, shows the pad one, sets the image to 150dp and
        // the delete and video buttons to 50dp. Phones keep the sizes from the layout.
        if (DeviceUtils.isPad(mContext)) {
            binding.rllUpload.setVisibility(View.GONE);
            if (TextUtils.equals(photoType, TYPE_IMAGE)) {
                // Only the placeholder row shows an upload panel. Real items hide it.
                binding.rllUploadPad.setVisibility(item.isDefault() ? View.VISIBLE : View.GONE);
                binding.tvUploadPad.setText(R.string.main_upload_image_btn);
            } else {
                binding.rllUploadPad.setVisibility(item.isDefault() ? View.VISIBLE : View.GONE);
                binding.tvUploadPad.setText(R.string.main_upload_video_btn);
            }
            paramsImg.width = DisplayUtil.dip2px(DP_150);
            paramsImg.height = DisplayUtil.dip2px(DP_150);
            paramsDelete.width = DisplayUtil.dip2px(DP_50);
            paramsDelete.height = DisplayUtil.dip2px(DP_50);
            paramsVideoBtn.width = DisplayUtil.dip2px(DP_50);
            paramsVideoBtn.height = DisplayUtil.dip2px(DP_50);
            binding.rivImg.setLayoutParams(paramsImg);
            binding.rivDelete.setLayoutParams(paramsDelete);
            binding.ivVideoBtn.setLayoutParams(paramsVideoBtn);
        } else {
            binding.rllUploadPad.setVisibility(View.GONE);
            if (TextUtils.equals(photoType, TYPE_IMAGE)) {
                binding.rllUpload.setVisibility(item.isDefault() ? View.VISIBLE : View.GONE);
                binding.tvUpload.setText(R.string.main_upload_image_btn);
            } else {
                binding.rllUpload.setVisibility(item.isDefault() ? View.VISIBLE : View.GONE);
                binding.tvUpload.setText(R.string.main_upload_video_btn);
            }
        }

        // The preview frame is the inverse of the upload panel: hidden for the placeholder and
        // shown for picked items.
        binding.flPhoto.setVisibility(item.isDefault() ? View.GONE : View.VISIBLE);
        binding.ivVideoBtn.setVisibility(TextUtils.equals(photoType, TYPE_IMAGE) ? View.GONE : View.VISIBLE);

        // In image mode, a URL that contains "thumbnail" is resolved through API.getFileUrl, and
        // any other URL is loaded as it is. In video mode, the cover URL is loaded instead.
        ImageLoaderImpl.getInstance().loadImage(getContext(),
                ImageConfigUtil.getBookImageConfig(getContext()).load(TextUtils.equals(photoType, TYPE_IMAGE) ?
                        (item.getUrl().contains("thumbnail") ? API.getFileUrl(item.getUrl()) : item.getUrl()) : item.getCoverUrl()).imageView(binding.rivImg).build());
    }
}
