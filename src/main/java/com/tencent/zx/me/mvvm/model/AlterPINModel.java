/*
 * Sends the two MeService requests behind the PIN-change screen: fetching an SMS code and
 * submitting the change. Both are composed with RxAdapter.schedulersTransformer().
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

public class AlterPINModel extends BaseModel {

    private MeService mMeService = RetrofitManager.getMeService();

    public AlterPINModel(Application application) {
        super(application);
    }

    /**
     * Takes no argument and makes the same service call as AlterPwdModel.getVailCode().
     */
    public Observable<RespRootDTO<String>> getVailCode() {
        return mMeService.getModifyPwdSmsCode().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Passes requestBody unchanged to modifyPassword. The reply payload is typed only as Object.
     */
    public Observable<RespRootDTO<Object>> modifyPwd(RequestBody requestBody) {
        return mMeService.modifyPassword(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
