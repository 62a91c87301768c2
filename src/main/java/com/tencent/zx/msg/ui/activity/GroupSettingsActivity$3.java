/*
 * Handles the result of pinning or unpinning the group conversation: on success it sets the pin
 * switch to the activity's isTop and shows the matching toast, and on failure it shows the SDK's
 * error text.
 */
package com.tencent.zx.msg.ui.activity;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.zx.msg.R;
import com.tencent.zx.res.util.ToastUtil;

/**
 * 置顶或取消置顶群会话的回调
 */
public class GroupSettingsActivity$3 implements V2TIMCallback {
    public final GroupSettingsActivity activity;

    public GroupSettingsActivity$3(GroupSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String desc) {
        ToastUtil.showToast(desc);
    }

    @Override
    public void onSuccess() {
        // togglePinConversation sets isTop from the switch just before the request, so the switch
        // ends in the state that was asked for.
        activity.mBinding.clGroupSettingsTop.getSwitchRight().setChecked(activity.isTop);
        if (activity.isTop) {
            ToastUtil.showToast(R.string.msg_group_top_success);
        } else {
            ToastUtil.showToast(R.string.msg_group_cancel_top_success);
        }
    }
}
