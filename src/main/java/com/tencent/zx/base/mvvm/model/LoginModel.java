/*
 * Provides the login calls: an SMS code requested by phone, grant sign-in with a code and a state,
 * code sign-in, and SMS validation. Each forwards its arguments to CommonService and returns the
 * Observable after RxAdapter.schedulersTransformer(), without subscribing. Services are fetched
 * once in the constructor and kept for the model's life.
 */
package com.tencent.zx.base.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.LoginBean;
import com.tencent.zx.api.dto.common.SignInBean;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class LoginModel extends BaseModel {
    private CommonService commonService;
    private MeService meService;

    public LoginModel(Application application) {
        super(application);
        commonService = RetrofitManager.getCommonService();
        meService = RetrofitManager.getMeService();
    }

    /**
     * 获取注册或登录验证码
     */
    public Observable<RespRootDTO<String>> getSignInSmsCode(String phone) {
        return commonService.getSignInSmsCode(phone).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 授权登录
     */
    public Observable<RespRootDTO<LoginBean>> postGrantSignIn(String code, String state) {
        // code and state are passed on unchanged in that order; the result carries a LoginBean,
        // while postSignIn yields a SignInBean.
        return commonService.postGrantSignIn(code, state).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 验证码验证登陆
     */
    public Observable<RespRootDTO<SignInBean>> postSignIn(RequestBody requestBody) {
        return commonService.postSignIn(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 进入APP输入验证码验证
     */
    public Observable<RespRootDTO<LoginBean>> validSms(RequestBody requestBody) {
        return commonService.validSms(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
