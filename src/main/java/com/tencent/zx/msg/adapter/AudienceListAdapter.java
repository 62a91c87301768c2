/*
 * Binds audience members: each row gets its bean for data binding, and an avatar loaded through
 * GlideEngine with public_head_icon as the placeholder.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.zx.api.dto.message.AudienceListBean;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.LiveItemViewMemberBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

/**
 * 观众列表
 */
public class AudienceListAdapter extends BaseBindAdapter<AudienceListBean.AudienceBean, LiveItemViewMemberBinding> {

    public AudienceListAdapter(Context context, ObservableArrayList<AudienceListBean.AudienceBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.live_item_view_member;
    }

    @Override
    public void onBindItem(LiveItemViewMemberBinding binding, AudienceListBean.AudienceBean item, int position) {
        // Only the avatar is set in code; any other view in the row is filled from the item set on
        // the binding.
        binding.setItem(item);
        GlideEngine.loadImage(binding.imgAvatar, item.getAudienceImage(), R.mipmap.public_head_icon, 0);
    }
}
