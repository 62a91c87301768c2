/*
 * Binds group members to small settings rows showing a name and an avatar. An empty name falls
 * back to the user id, and the avatar is loaded through the shared image loader.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.base.entity.GroupSettingsMembersBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemGroupSettingsMemberBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

/**
 * @类名：GroupSettingsMembersAdapter
 */
public class GroupSettingsMembersAdapter extends BaseBindAdapter<GroupSettingsMembersBean, MsgItemGroupSettingsMemberBinding> {
    private Context context;

    private static final int name_size = 11;

    public GroupSettingsMembersAdapter(Context context, ObservableArrayList<GroupSettingsMembersBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.msg_item_group_settings_member;
    }

    @Override
    public void onBindItem(MsgItemGroupSettingsMemberBinding binding, GroupSettingsMembersBean item, final int pos) {
        binding.setItem(item);
        // An empty or null name shows the user id instead, so every row still has a label.
        if (TextUtils.isEmpty(item.getName())) {
            binding.tvName.setText(item.getUserId());
        } else {
            binding.tvName.setText(item.getName());
        }
        // The avatar is loaded only when a head image is present. Otherwise the image view is
        // cleared.
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            ImageLoaderImpl.getInstance().loadImage(getContext(),
                    ImageConfigUtil
                            .getAvatarImageConfig(getContext())
                            .load(item.getHeadImg())
                            .imageView(binding.tvHeader)
                            .build());
        } else {
            // Clearing matters because rows are reused: without it, a member with no head image
            // would keep the previous member's avatar.
            binding.tvHeader.setImageDrawable(null);
        }
    }
}
