/*
 * Loads the question categories and the viewer's permission list for the Q&A entry screen.
 * describeQuestionCategorys fetches the categories in a single request, appends them to the bound
 * questionTypes list and then fires isGetQuestionType. getUserPermission posts the permission list
 * through mUserPermission.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.common.QuestionCategorysBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.mvvm.model.QuestionAndAnswerModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

public class QuestionAndAnswerVM extends BaseViewModel<QuestionAndAnswerModel> {

    public SingleLiveEvent<Boolean> isGetQuestionType = new SingleLiveEvent<>();
    public ObservableArrayList<QuestionCategorysBean.QuestionBean> questionTypes = new ObservableArrayList<>();
    public SingleLiveEvent<List<String>> mUserPermission = new SingleLiveEvent();

    public QuestionAndAnswerVM(@NonNull Application application,
                               QuestionAndAnswerModel model) {
        super(application, model);
    }

    /**
     * 获取问题类型
     */
    public void describeQuestionCategorys() {
        // Paging is fixed to one page of 500 with Status 1, so categories beyond the 500th are not
        // fetched.
        RequestBody requestBody = JsonUtils.json("PageNumber", 1,
                "PageSize", 500, "Status", 1);
        mModel.describeQuestionCategorys(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<QuestionCategorysBean>(this, 1, true) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(QuestionCategorysBean questionCategorysBean) {
                super.onNext(questionCategorysBean);
                // Items are appended to whatever questionTypes already holds, and nothing here
                // clears it, so a repeated call adds the categories again. isGetQuestionType is
                // set only after the add, so observers read the filled list.
                questionTypes.addAll(questionCategorysBean.getList());
                isGetQuestionType.setValue(true);
            }
        });

    }

    public void getUserPermission() {
        mModel.getUserPermission().compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<List<String>>(this) {
            // Only onNext acts. The empty overrides replace the base handling, so a failed request
            // leaves mUserPermission unset.
            @Override
            public void onNext(List<String> list) {
                mUserPermission.setValue(list);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        });
    }
}
