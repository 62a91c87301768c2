/*
 * Drives a two-step sign-in and a ticket login through LoginModel. postSignIn sends encrypted
 * credentials and stores the returned SignInBean in code. validSms and getSignInSmsCode both read
 * code's current value, so they work only after postSignIn has succeeded. validSms and
 * postGrantSignIn report through loginSuccess: the LoginBean on success, null on error.
 */
package com.tencent.zx.base.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.common.LoginBean;
import com.tencent.zx.api.dto.common.SignInBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.encrypt.SM2Util;
import com.tencent.zx.base.mvvm.model.LoginModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginVM extends BaseViewModel<LoginModel> {
    /**
     * Holds the SignInBean from the last successful postSignIn; its getCode() value is what later
     * requests send back to identify the sign-in.
     */
    public SingleLiveEvent<SignInBean> code = new SingleLiveEvent<>();
    /**
     * Observers treat a null value as a failed login, since both login paths post null from
     * onError.
     */
    public SingleLiveEvent<LoginBean> loginSuccess = new SingleLiveEvent<>();

    public LoginVM(Application application, LoginModel model) {
        super(application, model);
    }

    // 发送登录验证码
    public void postSignIn(String userName, String passWord, String AppLoginKey) {
        // The three credentials are packed into one JSON string with the keys UserName, PassWord
        // and AppLoginKey.
        String strAES = JsonUtils.jsonString("UserName", userName, "PassWord", passWord, "AppLoginKey", AppLoginKey);
        // The whole JSON string is SM2-encrypted under the embedded key and Base64-encoded, so the
        // request carries ciphertext rather than readable fields.
        String strSm2 = SM2Util.encryptToBase64(strAES, "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE9gB8biXtacEjWV2UGZ0NoLrahl29KCZyFs6Ip9XnT4xG9ML10GEn+4y3c3kG5P9q++htiRSGbcTnwCgAAdREtA==");
        // The body is labeled as UTF-8 JSON even though its content is the Base64 string from the
        // previous step.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), strSm2);
        mModel.postSignIn(body).compose(RxAdapter.<SignInBean>resultTransformer()).subscribe(new RxObserver<SignInBean>(this, 2) {
            @Override
            public void onNext(SignInBean dto) {
                super.onNext(dto);
                // Storing the bean here is what lets validSms and getSignInSmsCode run later.
                code.setValue(dto);
                ToastUtil.showToast("已发送验证码");
            }
        });
    }

    // 校验登录验证码
    public void validSms(String verificationCode) {
        // code.getValue() is dereferenced without a null check, so calling this before postSignIn
        // has succeeded throws a NullPointerException.
        RequestBody body = JsonUtils.json(
                "Code", code.getValue().getCode(),
                "VerificationCode", verificationCode);
        mModel.validSms(body).compose(RxAdapter.<LoginBean>resultTransformer()).subscribe(new RxObserver<LoginBean>(this, 2) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posting null after the base class handles the error tells observers the check
                // failed.
                loginSuccess.setValue(null);
            }

            @Override
            public void onNext(LoginBean body) {
                super.onNext(body);
                loginSuccess.setValue(body);
            }

        });
    }

    // 凭证登录
    public void postGrantSignIn(String username, String Ticket) {
        mModel.postGrantSignIn(username, Ticket).compose(RxAdapter.<LoginBean>resultTransformer()).subscribe(new RxObserver<LoginBean>(this, 2) {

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

    // 获取验证码
    public void getSignInSmsCode() {
        // Asks for a fresh SMS code for the sign-in identified by the stored bean's code; it has
        // the same precondition as validSms.
        mModel.getSignInSmsCode(code.getValue().getCode()).compose(RxAdapter.<String>resultTransformer()).subscribe(new RxObserver<String>(this, 2) {
            @Override
            public void onNext(String data) {
                super.onNext(data);
                SignInBean sign = code.getValue();
                // The response string becomes the bean's phone, and re-posting the same object
                // makes observers fire again with the updated bean.
                sign.setPhone(data);
                code.setValue(sign);
                ToastUtil.showToast("已发送验证码");
            }
        });
    }
}
