/*
 * Lists the current user's own answers from a caller-built RequestBody. The MainService call is
 * composed with RxAdapter.schedulersTransformer() and returned for the caller to subscribe.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class PersonalAnswerModel extends BaseModel {

    private final MainService mMainService = RetrofitManager.getMainService();
    public PersonalAnswerModel(Application application) {
        super(application);
    }

    /**
     * The public name is describeAnswers, but it calls MainService.describePersonalAnswers rather
     * than describeAnswers.
     */
    public Observable<RespRootDTO<AnswerListBean>> describeAnswers(@Body RequestBody body){
        return mMainService.describePersonalAnswers(body).compose(RxAdapter.schedulersTransformer());
    }
}
