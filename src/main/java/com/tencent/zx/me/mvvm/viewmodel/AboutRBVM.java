/*
 * Backs an about screen with two click commands and a version lookup. Each command opens the
 * ARouter web-view route with a URL and a title: one for the software licence and service
 * agreement, one for the privacy protection agreement. getVersionInfo posts the version held in
 * mVersionCode to the model and publishes the reply on mVersionInfo. A failed lookup publishes
 * null there, so observers must treat null as no info.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.me.VersionInfoBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingAction;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.me.mvvm.model.AboutRBModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observer;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import com.alibaba.android.arouter.facade.Postcard;

public class AboutRBVM extends BaseViewModel<AboutRBModel> {

  /**
   * Starts as an empty string, so a lookup sent before the view sets it carries an empty
   * VersionNo.
   */
  public ObservableField<String> mVersionCode = new ObservableField<>("");
  public SingleLiveEvent<VersionInfoBean> mVersionInfo = new SingleLiveEvent<>();
  public BindingCommand onAgreementClick = new BindingCommand(new BindingAction() {
    @Override
    public void call() {
      Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
      postcard.withString("webViewUrl", "https://app.example/h5/software-license.html");
      postcard.withString("webViewTitle", "《软件许可及服务协议》");
      postcard.navigation();
    }
  });
  public BindingCommand onPrivacyClick = new BindingCommand(new BindingAction() {
    @Override
    public void call() {
      Postcard postcard = ARouter.getInstance().build("/common/WebViewActivity");
      postcard.withString("webViewUrl", "https://app.example/h5/user-license.html");
      postcard.withString("webViewTitle", "《隐私保护协议》");
      postcard.navigation();
    }
  });

  public AboutRBVM(Application application, AboutRBModel model) {
    super(application, model);
  }

  public void getVersionInfo() {
    // Terminal is always sent as the fixed value 1 next to the version string, which is read here
    // at call time.
    RequestBody requestBody = JsonUtils.json("VersionNo", mVersionCode.get(), "Terminal", 1);
    mModel.getVersionInfo(requestBody).compose(RxAdapter.resultTransformer(false))
            .subscribe(new Observer<VersionInfoBean>() {
              @Override
              public void onSubscribe(Disposable d) {
                // The loading view is switched on at subscription and switched off in each of
                // onNext, onError and onComplete, so it is cleared whether the call succeeds or
                // fails.
                postShowInitLoadViewEvent(true);
              }

              @Override
              public void onError(Throwable e) {
                mVersionInfo.setValue(null);
                postShowInitLoadViewEvent(false);
              }

              @Override
              public void onComplete() {
                postShowInitLoadViewEvent(false);
              }

              @Override
              public void onNext(VersionInfoBean versionInfoBean) {
                postShowInitLoadViewEvent(false);
                mVersionInfo.setValue(versionInfoBean);
              }
            });
  }
}
