/*
 * Serves the profile screen. It loads personal info and saves edits through MeService, and uploads
 * a picture through CommonService. Every call returns the service's Observable composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;

public class PersonModel extends BaseModel {

    /**
     * Two services because the picture upload sits on CommonService and the profile calls sit on
     * MeService.
     */
    private MeService mMeService = RetrofitManager.getMeService();
    private CommonService mCommonService = RetrofitManager.getCommonService();

    public PersonModel(Application application) {
        super(application);
    }

    public Observable<RespRootDTO<PersonalInfoBean>> getPersonalInfo() {
        return mMeService.getPersonalInfo().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Sends one multipart part. The String in the reply is passed to the caller uninspected.
     */
    public Observable<RespRootDTO<String>> uploadPic(MultipartBody.Part file) {
        return mCommonService.uploadPic(file).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The method name differs from the service call. The request body is sent to modifyUserInfo
     * unchanged.
     */
    public Observable<RespRootDTO<String>> alterPersonInfo(RequestBody requestBody) {
        return mMeService.modifyUserInfo(requestBody).compose(RxAdapter.schedulersTransformer());
    }

}
