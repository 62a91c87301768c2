/*
 * Wraps a single sign-in call: postThirteenthSignIn forwards the request body to CommonService and
 * returns the Observable after RxAdapter.schedulersTransformer(), leaving the caller to subscribe
 * and read the SignInBean from the RespRootDTO wrapper.
 */
package com.tencent.zx.base.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.SignInBean;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class FontUserLoginModel extends BaseModel {

    private final CommonService commonService;

    public FontUserLoginModel(Application application) {
        super(application);
        commonService = RetrofitManager.getCommonService();
    }

    /**
     * 第十三届用户登录
     */
    public Observable<RespRootDTO<SignInBean>> postThirteenthSignIn(RequestBody requestBody) {
        return commonService.postThirteenthSignIn(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
