/*
 * Loads the help and feedback problem list through MeService and returns it as an Observable
 * composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.me.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MeService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.HelpAndFeedbackListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class HelpAndFeedModel extends BaseModel {

    /**
     * Fetched from RetrofitManager each time a model is constructed.
     */
    private MeService mMeService = RetrofitManager.getMeService();

    public HelpAndFeedModel(Application application) {
        super(application);
    }

    /**
     * The request body, presumably holding any filter or page values, goes through unchanged. The
     * list arrives wrapped in RespRootDTO.
     */
    public Observable<RespRootDTO<HelpAndFeedbackListBean>> problemList(RequestBody requestBody) {
        return mMeService.problemList(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
