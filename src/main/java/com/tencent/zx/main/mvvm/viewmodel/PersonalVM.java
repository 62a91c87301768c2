/*
 * Fetches two things for the personal page and hands each result to the UI through a one-shot
 * event: the question/answer count summary and the user's permission list. Each method passes the
 * model's observable through RxAdapter.resultTransformer and writes the unwrapped payload into
 * mCountBean or mUserPermission in onNext.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.zx.api.dto.common.QACountBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.mvvm.model.PersonalModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

public class PersonalVM extends BaseViewModel<PersonalModel> {

    public SingleLiveEvent<List<String>> mUserPermission = new SingleLiveEvent();
    public SingleLiveEvent<QACountBean> mCountBean = new SingleLiveEvent();

    public PersonalVM(@NonNull Application application,
                      PersonalModel model) {
        super(application, model);
    }

    /**
     * 问答数量统计
     */
    public void describeQuestionAnswerCount(int type, String bizId) {
        RequestBody requestBody;
        // Type 2 sends an empty JSON body. Any other type, e.g. 1 with bizId "u1", sends UserId
        // "u1" and Status 1, so the count is scoped to that user.
        if (type == 2) {
            requestBody = JsonUtils.json();
        } else {
            requestBody = JsonUtils.json("UserId", bizId, "Status", 1);
        }
        mModel.describeQuestionAnswerCount(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<QACountBean>(this) {
                    @Override
                    public void onNext(QACountBean answerListBean) {
                        // super.onNext runs first so the base observer sees the result before the
                        // event is posted.
                        super.onNext(answerListBean);
                        mCountBean.setValue(answerListBean);
                    }
                });
    }

    public void getUserPermission() {
        mModel.getUserPermission().compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<List<String>>(this) {
            @Override
            public void onNext(List<String> list) {
                mUserPermission.setValue(list);
            }

            // Completion, errors and subscription are overridden with empty bodies that replace
            // the base RxObserver handling, so a failed request leaves mUserPermission unset.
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
