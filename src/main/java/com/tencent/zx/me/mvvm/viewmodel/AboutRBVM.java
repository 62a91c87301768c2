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

import unnamed.au3;
import unnamed.go;
import unnamed.ku3;
import unnamed.nn;

public class AboutRBVM extends BaseViewModel<AboutRBModel> {

  /**
   * Starts empty. Callers set it before getVersionInfo, which sends it as VersionNo.
   */
  public ObservableField<String> mVersionCode = new ObservableField<>("");
  public SingleLiveEvent<VersionInfoBean> mVersionInfo = new SingleLiveEvent<>();
  public BindingCommand onAgreementClick = new BindingCommand(new BindingAction() {
    @Override
    public void call() {
      // Both agreement commands open the same route. Only the URL and title extras differ.
      nn postcard = go.c().a("/common/WebViewActivity");
      postcard.W("webViewUrl", "https://app.example/h5/software-license.html");
      postcard.W("webViewTitle", "《软件许可及服务协议》");
      postcard.C();
    }
  });
  public BindingCommand onPrivacyClick = new BindingCommand(new BindingAction() {
    @Override
    public void call() {
      nn postcard = go.c().a("/common/WebViewActivity");
      postcard.W("webViewUrl", "https://app.example/h5/user-license.html");
      postcard.W("webViewTitle", "《隐私保护协议》");
      postcard.C();
    }
  });

  public AboutRBVM(Application application, AboutRBModel model) {
    super(application, model);
  }

  public void getVersionInfo() {
    // Terminal is always sent as 1 from here.
    RequestBody requestBody = JsonUtils.json("VersionNo", mVersionCode.get(), "Terminal", 1);
    // This observer drives the init loading view itself: it is shown on subscribe and hidden on
    // next, error and completion.
    mModel.getVersionInfo(requestBody).compose(RxAdapter.resultTransformer(false))
            .subscribe(new au3<VersionInfoBean>() {
              @Override
              public void onSubscribe(ku3 d) {
                postShowInitLoadViewEvent(true);
              }

              @Override
              public void onError(Throwable e) {
                // A null value tells observers the lookup failed, as distinct from a returned
                // bean.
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
