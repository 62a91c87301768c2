/*
 * Supplies the forum view model with one call: the current user's personal info from MeService,
 * composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import io.reactivex.Observable;

public class ForumModel extends BaseModel {

    /**
     * Fetched once, when the model is constructed, and reused for every call.
     */
    private MeService mMeService=RetrofitManager.getMeService();
    public ForumModel(Application application) {
        super(application);
    }

    public Observable<RespRootDTO<PersonalInfoBean>> getPersonalInfo() {
        return mMeService.getPersonalInfo().compose(RxAdapter.schedulersTransformer());
    }
}
