/*
 * Lists the current user's own questions from a caller-built RequestBody, through MainService
 * composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.QuestionListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class PersonalQuestionModel  extends BaseModel {

    private final MainService mMainService = RetrofitManager.getMainService();
    public PersonalQuestionModel(Application application) {
        super(application);
    }

    /**
     * getQuestions forwards to MainService.describePersonalQuestions and returns a
     * QuestionListBean.
     */
    public Observable<RespRootDTO<QuestionListBean>> getQuestions(RequestBody body){
        return mMainService.describePersonalQuestions(body).compose(RxAdapter.schedulersTransformer());
    }
}
