/*
 * Lists group members, as V2TIMGroupMemberInfo, for a message read-state screen. Each row's name
 * and avatar are set directly rather than through a binding variable.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemReadStateBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class MsgReadStateAdapter extends BaseBindAdapter<V2TIMGroupMemberInfo, MsgItemReadStateBinding> {
    public MsgReadStateAdapter(Context context, ObservableArrayList<V2TIMGroupMemberInfo> list) {
        super(context, list);
    }
    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.msg_item_read_state;
    }

    @Override
    public void onBindItem(MsgItemReadStateBinding binding, V2TIMGroupMemberInfo item, int position) {
        // No item variable is set here, so the row shows only what these two direct assignments
        // put in it.
        binding.tvName.setText(item.getNickName());
        GlideEngine.loadAvatarImage(binding.ivHead, item.getFaceUrl(),null);
    }

}
