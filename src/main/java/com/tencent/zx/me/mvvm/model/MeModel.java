/*
 * Gives the main "me" screen four MeService requests: a code, the service phone number, personal
 * info, and user permissions. Each is composed with RxAdapter.schedulersTransformer() and left for
 * the caller to subscribe to.
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.GetCodeBean;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.api.dto.me.ServicePhoneBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class MeModel extends BaseModel {

    /**
     * The one service every method here goes through.
     */
    private MeService mMeService = RetrofitManager.getMeService();

    public MeModel(Application application) {
        super(application);
    }

    /**
     * Unlike the other methods, this one returns GetCodeBean directly rather than wrapped in
     * RespRootDTO.
     */
    public Observable<GetCodeBean> getGetCode() {
        return mMeService.getGetCode().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The only method here that sends a request body.
     */
    public Observable<RespRootDTO<ServicePhoneBean>> getServicePhone(RequestBody requestBody) {
        return mMeService.getServicePhone(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Same call as PersonModel.getPersonalInfo().
     */
    public Observable<RespRootDTO<PersonalInfoBean>> getPersonalInfo() {
        return mMeService.getPersonalInfo().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The permissions arrive as a list of strings inside RespRootDTO. An empty list is passed on
     * as received.
     */
    public Observable<RespRootDTO<List<String>>> getUserPermission() {
        return mMeService.getUserPermission().compose(RxAdapter.schedulersTransformer());
    }

}
