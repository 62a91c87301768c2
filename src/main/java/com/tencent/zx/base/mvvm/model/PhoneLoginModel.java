/*
 * Supplies the phone login calls. getSignInSmsCode requests a code for a phone number, while
 * pinCodeLogin and validSms submit request bodies. All go through CommonService, with
 * RxAdapter.schedulersTransformer() applied to the returned Observable. getSignInSmsCode and
 * validSms call the same CommonService methods as their namesakes in LoginModel.
 */
package com.tencent.zx.base.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.LoginBean;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class PhoneLoginModel extends BaseModel {

    private final CommonService commonService;

    public PhoneLoginModel(Application application) {
        super(application);
        commonService = RetrofitManager.getCommonService();
    }

    /**
     * 获取注册或登录验证码
     */
    public Observable<RespRootDTO<String>> getSignInSmsCode(String phone) {
        return commonService.getSignInSmsCode(phone).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 短信验证码登录
     */
    public Observable<RespRootDTO<LoginBean>> pinCodeLogin(RequestBody requestBody) {
        return commonService.pinCodeLogin(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 进入APP输入验证码验证
     */
    public Observable<RespRootDTO<LoginBean>> validSms(RequestBody requestBody) {
        return commonService.validSms(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
