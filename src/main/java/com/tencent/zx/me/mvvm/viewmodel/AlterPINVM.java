/*
 * Changes the password with a verification code and requests that code. alterPwd builds JSON from
 * the old password, new password and code, then encrypts it with SM2 against a fixed key string
 * into Base64. It posts that text as a JSON-typed body; on success it shows a toast and logs the
 * user out through LogoutUtil. sendModifyPwdVaildCode asks the model to send a code and publishes
 * the returned string on phone.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.encrypt.SM2Util;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.account.LogoutUtil;
import com.tencent.zx.me.mvvm.model.AlterPINModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AlterPINVM extends BaseViewModel<AlterPINModel> {

  public SingleLiveEvent<String> phone = new SingleLiveEvent<>();

  public AlterPINVM(Application application, AlterPINModel model) {
    super(application, model);
  }

  public void alterPwd(String oldPassword, String newPwd, String vaildCode) {
    String stringDTO = JsonUtils.jsonString("OldPassword", oldPassword, "NewPassword", newPwd, "VerificationCode", vaildCode);
    String encryptData = SM2Util.encryptToBase64(stringDTO, "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE9gB8biXtacEjWV2UGZ0NoLrahl29KCZyFs6Ip9XnT4xG9ML10GEn+4y3c3kG5P9q++htiRSGbcTnwCgAAdREtA==");
    // The body is the encrypted Base64 text itself, not a JSON object, even though the declared
    // media type is JSON.
    RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), encryptData);
    mModel.modifyPwd(body)
            .compose(RxAdapter.resultTransformer())
            .subscribe(new RxObserver<Object>(this, 2) {
              @Override
              public void onNext(Object msg) {
                super.onNext(msg);
                ToastUtil.showToast("密码修改成功，请重新登录！");
                LogoutUtil.logoutWithIM();
              }
            });
  }

  public void sendModifyPwdVaildCode() {
    mModel.getVailCode().compose(RxAdapter.resultTransformer()).
            subscribe(new RxObserver<String>(this, 2) {
              @Override
              public void onNext(String data) {
                super.onNext(data);
                // phone receives whatever string the server returns for the code request.
                phone.setValue(data);
                ToastUtil.showToast("已发送验证码");
              }
            });
  }
}
