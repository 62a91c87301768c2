/*
 * Handles the system-config reply for the chat menu's video meeting entry. When the list arrives,
 * it picks the entry with key "1005" using the SystemConfigModel given at construction. If that
 * entry's status is 0, it opens the view model's current meeting link in a viewer. Otherwise it
 * shows the entry's tip in the activity's reused TipDialog.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.dialog.TipDialog;
import com.tencent.zx.msg.R;

import java.util.List;

public class ChatActivity$3 extends RxObserver<List<SystemConfigBean>> {


    public ChatActivity$3(ChatActivity chatActivity, BaseViewModel viewModel, SystemConfigModel configModel) {
        super(viewModel);
        this.activity = chatActivity;
        this.systemConfigModel = configModel;
    }

    @Override
    public void onNext(List<SystemConfigBean> systemConfigBeans) {
        super.onNext(systemConfigBeans);
        SystemConfigBean systemConfigBean =
                this.systemConfigModel.getSystemConfigBean("1005", systemConfigBeans);
        if (systemConfigBean == null) {
            return;
        }

        // Status 0: open the meeting link, otherwise show the configured tip
        if (systemConfigBean.getStatus() == 0) {
            // The link is whatever the view model's LiveData holds at this moment; an empty or
            // null value only logs an error.
            String RecentUrl = this.activity.mViewModel.tencentMeetingLink.getValue();
            if (!TextUtils.isEmpty(RecentUrl)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(RecentUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
            } else {
                KLog.e(ChatActivity.TAG, this.activity.getString(R.string.msg_not_get_tencent_meeting_link));
            }
        } else {
            // Dismissing first and reusing the same dialog keeps at most one tip dialog on screen
            // for this activity.
            if (activity.mTipDialog != null && activity.mTipDialog.isShowing()) {
                activity.mTipDialog.dismiss();
            }
            if (activity.mTipDialog == null) {
                activity.mTipDialog = new TipDialog(activity);
            }
            activity.mTipDialog.setText(systemConfigBean.getTip());
            activity.mTipDialog.show();
        }
    }

    public final SystemConfigModel systemConfigModel;
    public final ChatActivity activity;

}
