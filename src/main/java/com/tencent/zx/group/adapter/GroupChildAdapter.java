/*
 * Binds each GroupReadBean into a group_item_child row, passing the bean to the layout and
 * choosing the avatar from the bean's type.
 */
package com.tencent.zx.group.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.group.GroupReadBean;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.GroupItemChildBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class GroupChildAdapter extends BaseBindAdapter<GroupReadBean, GroupItemChildBinding> {
    private Context context;

    public GroupChildAdapter(Context context, ObservableArrayList<GroupReadBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.group_item_child;
    }

    @Override
    public void onBindItem(GroupItemChildBinding binding, GroupReadBean data, int position) {
        binding.setItem(data);
        // Type 1 uses ic_country_read_group, type 2 uses ic_local_read_group, and any other value
        // falls back to public_group_icon_default. Each branch sets an image, so a recycled row is
        // always reset.
        if (data.getType() == 1) {
            binding.ivAvatar.setImageResource(R.mipmap.ic_country_read_group);
        } else if (data.getType() == 2) {
            binding.ivAvatar.setImageResource(R.mipmap.ic_local_read_group);
        } else {
            binding.ivAvatar.setImageResource(R.mipmap.public_group_icon_default);
        }
    }

}
