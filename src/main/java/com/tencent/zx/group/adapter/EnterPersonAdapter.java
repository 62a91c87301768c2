/*
 * Binds a list of avatar URLs to group_item_enter_person rows through BaseBindAdapter, loading one
 * image per string.
 */
package com.tencent.zx.group.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.GroupItemEnterPersonBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class EnterPersonAdapter extends BaseBindAdapter<String, GroupItemEnterPersonBinding> {

    private Context context;

    public EnterPersonAdapter(Context context, ObservableArrayList<String> list) {
        super(context, list);
        this.context = context;

    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.group_item_enter_person;
    }

    @Override
    public void onBindItem(GroupItemEnterPersonBinding binding, String headUrl, int position) {
        // Null or empty URLs show the default head, and any other URL is loaded with the avatar
        // image config.
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getAvatarImageConfig(getContext())
                    .load(headUrl).imageView(binding.ivHead).build());
        } else {
            binding.ivHead.setImageResource(R.mipmap.public_default_head);
        }
    }
}
