/*
 * Binds each sub-group of an appointment group to the shared group_child_item row: name, leaders,
 * first avatar, leading members and two action buttons. Lists of names are joined with "、" and the
 * unread views are always hidden here. Whether the user has joined, read from getJoined() == 1,
 * decides the apply button's visibility and the detail button's label; both buttons open pages
 * through ARouter with the group's bizId.
 */
package com.tencent.zx.group.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.group.AppointmentGroupListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.GroupChildItemBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.util.List;

/**
 * 预约群详情中的专属小班（子群）列表，每行与子群列表页的行相同：头像、名称、领读人、成员、申请/进入
 */
public class AppointmentChildAdapter extends BaseBindAdapter<AppointmentGroupListBean.AppointmentGroupBean, GroupChildItemBinding> {

    public AppointmentChildAdapter(Context context, ObservableArrayList<AppointmentGroupListBean.AppointmentGroupBean> items) {
        super(context, items);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.group_child_item;
    }

    @Override
    public void onBindItem(GroupChildItemBinding binding, AppointmentGroupListBean.AppointmentGroupBean bean, int position) {
        binding.setItem(bean);
        binding.tvName.setText(bean.getName());
        binding.tvLeader.setText(join(bean.getGroupLeader()));
        // Only the first image of the list is shown; a null or empty list uses the default head.
        if (bean.getHeadImg() == null || bean.getHeadImg().isEmpty()) {
            binding.rivHead.setImageResource(R.mipmap.ic_group_appointment_head);
        } else {
            ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getGroupAvatarImageConfig(getContext())
                    .load(API.getFileUrl(bean.getHeadImg().get(0))).imageView(binding.rivHead).build());
        }
        // The member line is hidden when there are no leading members, so the row does not show
        // the label alone.
        if (bean.getLeadingMember() == null || bean.getLeadingMember().isEmpty()) {
            binding.tvMembers.setVisibility(View.GONE);
        } else {
            // The label string comes first, then the names, e.g. "A" and "B" give the label
            // followed by "A、B".
            binding.tvMembers.setText(getContext().getString(R.string.group_member_tag) + join(bean.getLeadingMember()));
            binding.tvMembers.setVisibility(View.VISIBLE);
        }
        binding.conversationUnread.setVisibility(View.GONE);
        binding.tvUnread.setVisibility(View.GONE);
        // Only a joined value of 1 hides the apply button; any other value shows it.
        binding.rtvToApply.setVisibility(bean.getJoined() == 1 ? View.GONE : View.VISIBLE);
        // Listeners are set again on each bind, so each captures the bean currently shown in the
        // recycled row.
        binding.rtvToApply.setOnClickListener(view -> {
            Postcard postcard = ARouter.getInstance().build("/group/ApplyListActivity");
            postcard.withString("groupID", bean.getBizId());
            postcard.navigation();
        });
        binding.tvDetail.setText(getContext().getString(bean.getJoined() == 1
                ? R.string.group_appointment_enter : R.string.group_appointment_detail));
        binding.tvDetail.setOnClickListener(view -> {
            Postcard postcard = ARouter.getInstance().build("/group/AppointmentGroupDetailActivity");
            postcard.withString("bizId", bean.getBizId());
            postcard.withInt("type", 6);
            postcard.withInt("joined", bean.getJoined());
            postcard.navigation();
        });
    }

    /**
     * A null list gives ""; an empty list also gives "" through TextUtils.join.
     */
    private static String join(List<String> names) {
        return names == null ? "" : TextUtils.join("、", names);
    }
}
