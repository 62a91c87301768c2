/*
 * Wraps four MainService question calls for the question-editing view model: create, fetch by id,
 * modify, and list categories. Each result goes through RxAdapter.schedulersTransformer() via
 * compose. The Observable is returned unsubscribed, so the caller subscribes and reads the
 * RespRootDTO payload.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.QuestionCategorysBean;
import com.tencent.zx.api.dto.common.QuestionDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AddQuestionModel extends BaseModel {
    private final MainService mMainService = RetrofitManager.getMainService();

    public AddQuestionModel(Application application) {
        super(application);
    }

    public Observable<RespRootDTO<String>> createQuestion(RequestBody body){
        return mMainService.createQuestion(body).compose(RxAdapter.schedulersTransformer());
    }
    /**
     * Takes the question id as a plain string, unlike the body-based calls on either side of it.
     * The result is a QuestionDetailBean.
     */
    public Observable<RespRootDTO<QuestionDetailBean>> describeQuestion(String id){
        return mMainService.describeQuestion(id).compose(RxAdapter.schedulersTransformer());
    }
    public Observable<RespRootDTO<String>> modifyQuestion(RequestBody body){
        return mMainService.modifyQuestion(body).compose(RxAdapter.schedulersTransformer());
    }
    public Observable<RespRootDTO<QuestionCategorysBean>> describeQuestionCategorys(RequestBody body){
        return mMainService.describeQuestionCategorys(body).compose(RxAdapter.schedulersTransformer());
    }
}
