/*
 * Binds each group member to a selectable member row. The binding variable receives the whole
 * member, and the avatar is loaded separately into the row's head image view.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ItemSelectMemberBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class MemberAdapter  extends BaseBindAdapter<GroupMembersListBean.GroupMember, ItemSelectMemberBinding> {
    public MemberAdapter(Context context, ObservableArrayList<GroupMembersListBean.GroupMember> list) {
        super(context, list);
    }



    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.item_select_member;
    }

    @Override
    public void onBindItem(ItemSelectMemberBinding binding, GroupMembersListBean.GroupMember item, int position) {
        binding.setItem(item);
        // The avatar goes through the singleton image loader using the avatar image configuration.
        // That configuration is built from the member's head image address and targets the row's
        // ivUserHead view.
        ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getAvatarImageConfig(getContext()).load(item.getHeadImg())
                .imageView(binding.ivUserHead).build());
    }
}
