/*
 * Offers two ways to change the password and a verification-code request. The two-argument
 * alterPwd sends only the old and new passwords to modifyPwdByPin and reports success on
 * modifySuccess, leaving the follow-up to the observer. The five-argument overload adds the
 * verification code, calls modifyPwd, and then either logs out or finishes the given Activity,
 * depending on accountType. Both overloads encrypt their JSON with SM2 into Base64 before sending.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Activity;
import android.app.Application;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.encrypt.SM2Util;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.account.LogoutUtil;
import com.tencent.zx.me.mvvm.model.AlterPwdModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlterPwdVM extends BaseViewModel<AlterPwdModel> {

  public SingleLiveEvent<String> phone = new SingleLiveEvent<>();
  public SingleLiveEvent<Boolean> modifySuccess = new SingleLiveEvent<>();

  public AlterPwdVM(Application application, AlterPwdModel model) {
    super(application, model);
  }

  /**
   * pin 码修改密码
   */
  public void alterPwd(String oldPassword, String newPwd) {
    String stringDTO = JsonUtils.jsonString("OldPassword", oldPassword, "NewPassword", newPwd);
    // The whole JSON string is encrypted rather than single fields, so the server receives one
    // Base64 text as the request body.
    String encryptData = SM2Util.encryptToBase64(stringDTO, "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE9gB8biXtacEjWV2UGZ0NoLrahl29KCZyFs6Ip9XnT4xG9ML10GEn+4y3c3kG5P9q++htiRSGbcTnwCgAAdREtA==");

    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), encryptData);
    mModel.modifyPwdByPin(body)
            .compose(RxAdapter.resultTransformer())
            .subscribe(new RxObserver<Object>(this, 2) {
              @Override
              public void onNext(Object msg) {
                super.onNext(msg);
                // Boolean.TRUE is the only value ever set on modifySuccess; no failure value is
                // posted, so errors are handled only by RxObserver.
                modifySuccess.setValue(Boolean.TRUE);
              }
            });
  }

  public void sendModifyPwdVaildCode() {
    mModel.getVailCode().compose(RxAdapter.resultTransformer()).
            subscribe(new RxObserver<String>(this, 2) {
              @Override
              public void onNext(String data) {
                super.onNext(data);
                phone.setValue(data);
                ToastUtil.showToast("已发送验证码");
              }
            });
  }

  /**
   * 验证码修改
   *
   * @param accountType 为 -1 时，密码修改成功后需要退出登录
   */
  public void alterPwd(String oldPassword, String newPwd, String vaildCode, int accountType, Activity activity) {
    // Same payload shape as the PIN overload plus VerificationCode, encrypted with the same key
    // string.
    String stringDTO = JsonUtils.jsonString("OldPassword", oldPassword, "NewPassword", newPwd, "VerificationCode", vaildCode);
    String encryptData = SM2Util.encryptToBase64(stringDTO, "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE9gB8biXtacEjWV2UGZ0NoLrahl29KCZyFs6Ip9XnT4xG9ML10GEn+4y3c3kG5P9q++htiRSGbcTnwCgAAdREtA==");
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), encryptData);
    mModel.modifyPwd(body)
            .compose(RxAdapter.resultTransformer())
            .subscribe(new RxObserver<Object>(this, 2) {
              @Override
              public void onNext(Object msg) {
                super.onNext(msg);
                // An accountType of -1 logs out through LogoutUtil. Any other value shows a
                // shorter toast and finishes the passed Activity, so callers must pass a non-null
                // Activity in that case.
                if (accountType == -1) {
                  ToastUtil.showToast("密码修改成功，请重新登录！");
                  LogoutUtil.logoutWithIM();
                } else {
                  ToastUtil.showToast("密码修改成功");
                  activity.finish();
                }
              }
            });
  }
}
