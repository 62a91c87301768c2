/*
 * Loads a paged list of questions through the refresh base class. loadData picks the request body
 * from mPageType and the inherited page fields. It passes the body to getQuestions, which hands
 * the response to RxRefreshObserver.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.common.QuestionListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.main.mvvm.model.PersonalQuestionModel;
import com.tencent.zx.res.ResBaseApplication;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class PersonalQuestionVM extends BaseRefreshViewModel<QuestionListBean.QuestionBean, PersonalQuestionModel> {
    public PersonalQuestionVM(Application application, PersonalQuestionModel mModel) {
        super(application, mModel);
    }

    /**
     * These fields must be set before loadData runs. mPageType chooses the filter, mKeyWords is
     * sent as Keywords, and userId is sent only for page types other than 2.
     */
    public ObservableField<Integer> mPageType = new ObservableField<>();
    public ObservableField<String> mKeyWords = new ObservableField<>();
    public ObservableField<String> userId = new ObservableField<>();

    /**
     * Public, so a caller can also run a query with a body of its own.
     */
    public void getQuestions(RequestBody requestBody) {
        mModel.getQuestions(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<QuestionListBean>(this) {
                    @Override
                    public void onNext(QuestionListBean questionListDTO) {
                        super.onNext(questionListDTO);
                    }
                });
    }

    @Override
    public void loadData() {
        String bizId = (String) SPUtils.get(ResBaseApplication.getInstance(), "BizId", "");
        // Type 2 sends no UserId or Status filter. Other types add UserId and Status 1. For
        // example, type 1 with userId "u1", page 2 and size 10 sends PageNumber 2, PageSize 10,
        // UserId u1, Publish 1, Status 1 and Keywords.
        if(2 ==mPageType.get()) {
            getQuestions(JsonUtils.json(
                    "PageNumber", mPageNumber,
                    "PageSize", mPageSize,
                    "Publish", 1,
                    "Keywords", mKeyWords.get()));
        }else {
            getQuestions(JsonUtils.json(
                    "PageNumber", mPageNumber,
                    "PageSize", mPageSize,
                    "UserId", userId.get(),
                    "Publish", 1,
                    "Status", 1,
                    "Keywords", mKeyWords.get()));
        }

    }
}
