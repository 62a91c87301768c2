/*
 * Binds each join request to appointment_apply_list_item, showing name, request time and avatar.
 * The item is set as the binding variable and the texts and image are also set directly on every
 * bind.
 */
package com.tencent.zx.group.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.group.ApplyListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.AppointmentApplyListItemBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

/**
 * 子群加入申请列表：申请人头像、姓名与申请时间
 */
public class ApplyListAdapter extends BaseBindAdapter<ApplyListBean.ApplyBean, AppointmentApplyListItemBinding> {

    public ApplyListAdapter(Context context, ObservableArrayList<ApplyListBean.ApplyBean> items) {
        super(context, items);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.appointment_apply_list_item;
    }

    @Override
    public void onBindItem(AppointmentApplyListItemBinding binding, ApplyListBean.ApplyBean item, int position) {
        // Texts are set on every bind so a recycled row never shows the previous request's values.
        binding.setItem(item);
        binding.tvName.setText(item.getUserName());
        binding.tvDate.setText(item.getCreateTime());
        // An empty or null path falls back to the default head image; otherwise the path goes
        // through API.getFileUrl and the avatar image config, which loads it into the same view,
        // so both branches replace the old image.
        if (TextUtils.isEmpty(item.getHeadImg())) {
            binding.rivHead.setImageResource(R.mipmap.public_default_head);
        } else {
            ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getAvatarImageConfig(getContext())
                    .load(API.getFileUrl(item.getHeadImg())).imageView(binding.rivHead).build());
        }
    }
}
