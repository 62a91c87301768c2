/*
 * Handles the system config list fetched when the user taps the continue-listening button on
 * GMWebActivity. It looks up the entry keyed "1002" through the same SystemConfigModel that
 * fetched the list. Status 0 reopens GMWebActivity with the saved item URL and the current title;
 * any other status shows that entry's tip in the activity's shared TipDialog.
 */
package com.tencent.zx.base.activity.webview;

import com.tencent.zx.api.dto.academy.GmReadingBean;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.view.dialog.TipDialog;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class AudioSwitchObserver extends RxObserver<List<SystemConfigBean>> {
  private final GMWebActivity activity;
  private final SystemConfigModel systemConfigModel;
  private final GmReadingBean bean;

  public AudioSwitchObserver(GMWebActivity activity, BaseViewModel viewModel, SystemConfigModel systemConfigModel,
      GmReadingBean bean) {
    super(viewModel);
    this.activity = activity;
    this.systemConfigModel = systemConfigModel;
    this.bean = bean;
  }

  @Override
  public void onNext(List<SystemConfigBean> systemConfigBeans) {
    // The base RxObserver handling runs first, before the config lookup.
    super.onNext(systemConfigBeans);
    SystemConfigBean systemConfigBean = systemConfigModel.getSystemConfigBean("1002", systemConfigBeans);
    // When no "1002" entry exists, nothing happens: no navigation and no tip.
    if (systemConfigBean == null) {
      return;
    }
    if (systemConfigBean.getStatus() == 0) {
      // No "gmType" extra is passed, so the new page keeps mGmType at 0 and shows neither the
      // last-info bar nor the type 4 header.
      ARouter.getInstance().build("/common/GMWebActivity")
          .withString("webViewUrl", bean.getChoiceVideoUrl())
          .withString("webViewTitle", activity.webViewTitle)
          .navigation();
    } else {
      // A dialog that is already showing is dismissed before its text is replaced and it is shown
      // again.
      if (activity.mTipDialog != null && activity.mTipDialog.isShowing()) {
        activity.mTipDialog.dismiss();
      }
      // The dialog is created lazily and stored on the activity, so later taps reuse one instance.
      if (activity.mTipDialog == null) {
        activity.mTipDialog = new TipDialog(activity);
      }
      activity.mTipDialog.setText(systemConfigBean.getTip());
      activity.mTipDialog.show();
    }
  }
}
