/*
 * Handles phone-number login through PhoneLoginModel, with two separate ways to verify a code.
 * getVailCode requests an SMS code for a phone and posts the server's reply string to vaildPhone.
 * pinCodeLogin and validSms each submit a code and report through loginSuccess, with the LoginBean
 * on success and null on any error. The calls share no stored values, so each request carries
 * everything it needs in its own body.
 */
package com.tencent.zx.base.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.common.LoginBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.model.PhoneLoginModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class PhoneLoginVM extends BaseViewModel<PhoneLoginModel> {
    public SingleLiveEvent<String> vaildPhone = new SingleLiveEvent<>();
    public SingleLiveEvent<LoginBean> loginSuccess = new SingleLiveEvent<>();

    public PhoneLoginVM(Application application, PhoneLoginModel model) {
        super(application, model);
    }

    /** 登录页-获取验证码 */
    public void getVailCode(String  phone) {
        mModel.getSignInSmsCode(phone).compose(RxAdapter.<String>resultTransformer()).subscribe(new RxObserver<String>(this, 2) {
            @Override
            public void onNext(String  data) {
                super.onNext(data);
                // The server's string result is posted unchanged for the page to observe.
                vaildPhone.setValue(data);
            }
        });
    }

    /** 登录页-校验验证码 */
    public void pinCodeLogin(String  code) {
        // Only the entered code goes in the body, under the key Code.
        RequestBody body = JsonUtils.json("Code", code);
        mModel.pinCodeLogin(body).compose(RxAdapter.<LoginBean>resultTransformer()).subscribe(new RxObserver<LoginBean>(this, 2) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loginSuccess.setValue(null);
            }

            @Override
            public void onNext(LoginBean body) {
                super.onNext(body);
                loginSuccess.setValue(body);
            }

        });
    }

    public void validSms(String phone,String code) {
        // The phone argument is sent under the key Code and the entered SMS code under
        // VerificationCode, the same field names LoginVM.validSms uses.
        RequestBody body = JsonUtils.json(
                 "Code", phone,
                "VerificationCode", code);
        mModel.validSms(body).compose(RxAdapter.<LoginBean>resultTransformer()).subscribe(new RxObserver<LoginBean>(this, 2) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Null here lets the page tell a failed check apart from a LoginBean result.
                loginSuccess.setValue(null);
            }

            @Override
            public void onNext(LoginBean body) {
                super.onNext(body);
                loginSuccess.setValue(body);
            }

        });
    }


}
