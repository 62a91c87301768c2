/*
 * Signs a government user in with name, password and login key. The three values go into one JSON
 * string, are SM2-encrypted into Base64 and sent as the request body. The reply runs through the
 * result transformer, and each SignInBean that arrives is set on code for the page to act on.
 */
package com.tencent.zx.base.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.common.SignInBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.encrypt.SM2Util;
import com.tencent.zx.base.mvvm.model.FontUserLoginModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 政务用户（第十三届）账号密码登录。登录结果 SignInBean 经 code 发给页面，由页面决定下一步
 */
public class FontUserLoginVM extends BaseViewModel<FontUserLoginModel> {
    /**
     * Set once per successful sign-in; the page observes it and reads the result.
     */
    public SingleLiveEvent<SignInBean> code = new SingleLiveEvent<>();

    public FontUserLoginVM(Application application, FontUserLoginModel model) {
        super(application, model);
    }

    // 政务用户登录
    public void postSignIn(String userName, String passWord, String AppLoginKey) {
        // Same sealed body as LoginVM.postSignIn: the fields as one JSON string, SM2-encrypted with
        // the embedded public key, Base64 as the whole request body.
        String strAES = JsonUtils.jsonString("UserName", userName, "PassWord", passWord, "AppLoginKey", AppLoginKey);
        String strSm2 = SM2Util.encryptToBase64(strAES, "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE9gB8biXtacEjWV2UGZ0NoLrahl29KCZyFs6Ip9XnT4xG9ML10GEn+4y3c3kG5P9q++htiRSGbcTnwCgAAdREtA==");
        // The Base64 text is the whole body, labelled with the JSON UTF-8 content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), strSm2);
        // The view model itself is handed to RxObserver together with the number 2; the reply
        // passes through resultTransformer before onNext sees a SignInBean.
        mModel.postThirteenthSignIn(body).compose(RxAdapter.<SignInBean>resultTransformer()).subscribe(new RxObserver<SignInBean>(this, 2) {
            @Override
            public void onNext(SignInBean dto) {
                // The base observer's onNext runs first, then the bean is handed to the page.
                super.onNext(dto);
                code.setValue(dto);
            }
        });
    }
}
