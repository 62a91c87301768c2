/*
 * Loads a paged list of the user's answers through the refresh base class. loadData builds a
 * request for the current page from the inherited mPageNumber and mPageSize, and RxRefreshObserver
 * takes the response. The UserId filter is userId when it is set. Otherwise it is the IM SDK's
 * logged-in user, falling back to the "BizId" preference.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.main.mvvm.model.PersonalAnswerModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

public class PersonalAnswerVM extends BaseRefreshViewModel<AnswerListBean.AnswerBean, PersonalAnswerModel> {
    /**
     * mPageType must be set before loading. A value of 2 drops the Status filter from the request.
     */
    public ObservableField<Integer> mPageType = new ObservableField<>();
    public ObservableField<String> mKeyWords = new ObservableField<>();
    public ObservableField<String> userId = new ObservableField<>();
    public PersonalAnswerVM(Application application, PersonalAnswerModel mModel) {
        super(application, mModel);
    }

    private void describeAnswers() {
        // Takes the user id from the IM SDK login. If that is empty, it reads the stored "BizId"
        // preference, with "" when absent.
        String bizId = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(bizId)){
            bizId = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
        }
        RequestBody requestBody ;
        // Example with userId "u1", keyword "x", page 1 and size 10. Type 2 sends Publish 1,
        // UserId u1, Keywords x, PageNumber 1 and PageSize 10. Any other type sends the same plus
        // Status 1.
        if (2==mPageType.get()){
             requestBody=          JsonUtils.json(
                     "Publish", 1,
                     "UserId", !TextUtils.isEmpty(userId.get())?userId.get():bizId,
                     "Keywords", mKeyWords.get(),
                     "PageNumber", mPageNumber,
                     "PageSize", mPageSize);
        }else {
             requestBody=               JsonUtils.json(
                     "Publish", 1,
                     "UserId", !TextUtils.isEmpty(userId.get())?userId.get():bizId,
                     "Status", 1,
                     "Keywords", mKeyWords.get(),
                     "PageNumber", mPageNumber,
                    "PageSize", mPageSize);
        }

        // onNext only forwards to RxRefreshObserver, which receives the view model it reports to.
        mModel.describeAnswers(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<AnswerListBean>(this) {
                    @Override
                    public void onNext(AnswerListBean answerListDTO) {
                        super.onNext(answerListDTO);
                    }
                });
    }


    /**
     * Entry point the refresh base class uses for loading.
     */
    @Override
    public void loadData() {
        describeAnswers();
    }
}
