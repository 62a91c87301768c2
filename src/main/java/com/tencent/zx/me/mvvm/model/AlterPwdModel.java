/*
 * Wraps the MeService password-change requests: getting an SMS code, changing the password with a
 * request body, and changing it by PIN. Each returns the service's Observable composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AlterPwdModel extends BaseModel {

    /**
     * Taken from RetrofitManager when the model is constructed. All three methods use it.
     */
    private MeService mMeService = RetrofitManager.getMeService();

    public AlterPwdModel(Application application) {
        super(application);
    }

    /**
     * The service call takes no arguments. The caller subscribes to receive the String payload.
     */
    public Observable<RespRootDTO<String>> getVailCode() {
        return mMeService.getModifyPwdSmsCode().compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Object>> modifyPwd(RequestBody requestBody) {
        return mMeService.modifyPassword(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /* 通过 PIN 修改密码 */
    public Observable<RespRootDTO<Object>> modifyPwdByPin(RequestBody requestBody) {
        // Uses a separate endpoint from modifyPwd, although the body is passed through the same
        // way, unchanged.
        return mMeService.modifyPasswordByPin(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
