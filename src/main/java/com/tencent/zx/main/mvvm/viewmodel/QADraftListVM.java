/*
 * Loads the current user's draft answers into the refreshable list, deletes drafts one at a time
 * or in batches, and reports each outcome through one-shot events. loadData, called by the refresh
 * base, runs describeAnswersSelf, which fires isInitComplete after the base observer has handled
 * the page. Both delete methods post the server's Boolean into the same deleteSuccess event, so
 * observers cannot tell which kind of delete produced it. getUserPermission fetches the permission
 * list independently.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.main.mvvm.model.QADraftListModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

public class QADraftListVM extends BaseRefreshViewModel<AnswerListBean.AnswerBean, QADraftListModel> {

    public SingleLiveEvent<Boolean> isInitComplete = new SingleLiveEvent<Boolean>();
    public SingleLiveEvent<Boolean> deleteSuccess = new SingleLiveEvent<Boolean>();
    public SingleLiveEvent<List<String>> mUserPermission = new SingleLiveEvent();

    public QADraftListVM(@NonNull Application application,
                        QADraftListModel model) {
        super(application, model);
    }

    /**
     * 获取我的回答列表，发布状态为草稿
     */
    private void describeAnswersSelf() {
        String userId = V2TIMManager.getInstance().getLoginUser();
        // The IM SDK login user is preferred. When it is empty, the id stored under the "BizId"
        // key in shared preferences is used, with an empty string as the default.
        if (TextUtils.isEmpty(userId)) {
            userId = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
        }
        // This raises the shared mPageSize field to 500, so the page size stays 500 for every
        // later load by this view model.
        mPageSize = 500;
        // Publish 0 selects drafts, and PageNumber comes from the refresh base's paging state.
        RequestBody requestBody = JsonUtils.json(
                "Publish",0,
                "UserId",userId,
                "PageNumber", mPageNumber,
                "PageSize", mPageSize);
        mModel.describeDrafts(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<AnswerListBean>(this) {

                    @Override
                    public void onNext(AnswerListBean answerListBean) {
                        // super.onNext runs first so the base refresh observer processes the page
                        // before isInitComplete fires.
                        super.onNext(answerListBean);
                        isInitComplete.setValue(true);
                    }
                });
    }

    public void batchDeleteAnswer(List<String> bizIds) {
        // The ids are sent as a JSON list body rather than as key/value pairs.
        RequestBody requestBody = JsonUtils.jsonList(bizIds);
        mModel.batchDeleteAnswer(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<Boolean>(QADraftListVM.this) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                deleteSuccess.setValue(aBoolean);
            }
        });

    }

    public void deleteAnswer(String bizId) {
        // The single delete passes the bizId straight to the model instead of building a JSON
        // body.
        mModel.deleteAnswer(bizId).compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<Boolean>(QADraftListVM.this) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                deleteSuccess.setValue(aBoolean);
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

    @Override
    public void loadData() {
        describeAnswersSelf();
    }
}
