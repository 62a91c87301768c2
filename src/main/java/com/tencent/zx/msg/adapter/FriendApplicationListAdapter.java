/*
 * Binds one row of a friend-application list whose items may be either IM SDK friend applications
 * or application beans from the app's own service. onBindItem reads the avatar URL, nickname and
 * greeting from whichever type the item is. It then maps a status code to the text and enabled
 * state of the action button.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.qcloud.tim.tuikit.live.utils.GlideEngine;
import com.tencent.zx.api.dto.message.FriendApplicationBean;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ItemFriendApplicationListBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class FriendApplicationListAdapter extends BaseBindAdapter<Object, ItemFriendApplicationListBinding> {

    private static final int DEFAULT_RADIUS = 8; //默认圆角半径

    public FriendApplicationListAdapter(Context context, ObservableArrayList<Object> items) {
        super(context, items);
    }

    @Override
    public int getLayoutItemId(int itemType) {
        return R.layout.item_friend_application_list;
    }

    @Override
    public void onBindItem(ItemFriendApplicationListBinding binding, Object item, int position) {
        // The fields start empty and the state starts at 0. An item of any other type therefore
        // renders blank text and an enabled agree button.
        String userId = "";
        String nickName = "";
        String addWording = "";
        int state = 0;
        if (item instanceof V2TIMFriendApplication) {
            V2TIMFriendApplication friendApplication = (V2TIMFriendApplication) item;
            // userId holds the avatar URL, which is passed to the image loader below.
            userId = friendApplication.getFaceUrl();
            nickName = friendApplication.getNickname();
            addWording = friendApplication.getAddWording();
            // No status is read from IM SDK applications, so they always show the enabled agree
            // button.
            state = 0; //默认同意
        } else if (item instanceof FriendApplicationBean) {
            FriendApplicationBean friendApplication = (FriendApplicationBean) item;
            userId = friendApplication.getFaceUrl();
            nickName = friendApplication.getNickName();
            addWording = friendApplication.getAddWording();
            // The allow status picks the button: 0 is an enabled agree button, 1 shows agreed, and
            // 2 and 3 each show a disabled status label.
            state = friendApplication.getAllowStatus();
        }
        binding.tvApplyNickname.setText(nickName);
        binding.tvApplyContent.setText(addWording);
        GlideEngine.loadImageWithError(binding.ivApplyAvatar, userId, 0);
        // Only state 0 leaves the button clickable. A value outside 0 to 3 changes neither the
        // text nor the enabled state, so the button keeps whatever it last showed.
        if (state == 0) {
            binding.rtvAgreeOrStatus.setEnabled(true);
            binding.rtvAgreeOrStatus.setText(R.string.msg_agree_friend);
        } else if (state == 1) {
            binding.rtvAgreeOrStatus.setEnabled(false);
            binding.rtvAgreeOrStatus.setText(R.string.msg_agreed);
        } else if (state == 2) {
            binding.rtvAgreeOrStatus.setEnabled(false);
            binding.rtvAgreeOrStatus.setText(R.string.msg_confused);
        } else if (state == 3) {
            binding.rtvAgreeOrStatus.setEnabled(false);
            binding.rtvAgreeOrStatus.setText(R.string.msg_not_remind);
        }
    }


}
