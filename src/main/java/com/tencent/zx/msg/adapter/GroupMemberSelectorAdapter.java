/*
 * Binds group members into data-bound rows, loads each avatar, and shows selection through the
 * checkbox's activated state. Disabled members, and the member whose ID matches the stored "BizId"
 * preference, are drawn checked and faded to 30% alpha.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ItemGroupMemberSelectBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class GroupMemberSelectorAdapter extends BaseBindAdapter<GroupMembersListBean.GroupMember, ItemGroupMemberSelectBinding> {

    public GroupMemberSelectorAdapter(Context context, ObservableArrayList<GroupMembersListBean.GroupMember> datas) {
        super(context, datas);
    }

    @Override
    public int getLayoutItemId(int i) {
        return R.layout.item_group_member_select;
    }

    @Override
    public void onBindItem(ItemGroupMemberSelectBinding binding, GroupMembersListBean.GroupMember groupMember, int i) {
        binding.setItem(groupMember);
        ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getAvatarImageConfig(getContext()).load(groupMember.getHeadImg()).imageView(binding.ivAvatar).build());
        // Selection is shown by the activated state, which is set on every bind so a reused row
        // does not keep an old state.
        if(groupMember.isSelect()){
            binding.contactCheckBox.setActivated(true);
        }else{
            binding.contactCheckBox.setActivated(false);
        }

        if(groupMember.isEnAble()){
            // Compares the stored "BizId" preference with the member's user ID; a match is forced
            // to checked and faded, whatever isSelect says.
            String id = (String) SPUtils.get(BaseApplication.getInstance(), "BizId", "");
            if(id.equals(groupMember.getUserId())){
                binding.contactCheckBox.setActivated(true);
                binding.contactCheckBox.setAlpha(0.3f);
            }else{
                // Other enabled members keep their isSelect state at full opacity.
                binding.contactCheckBox.setAlpha(1.0f);
            }
        }else{
            binding.contactCheckBox.setAlpha(0.3f);
            binding.contactCheckBox.setActivated(true);
        }
    }
}
