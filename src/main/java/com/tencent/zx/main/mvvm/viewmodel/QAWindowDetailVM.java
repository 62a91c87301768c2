/*
 * Drives a question detail screen: it loads the question itself, pages through its published
 * answers and fetches the viewer's permission list. questionId must be set before describeQuestion
 * or loadData runs, since both read it for their requests. A question counts as deleted when the
 * error message matches, or when it has status 0 and the viewer is not its author. A deleted
 * question becomes a toast plus the base delete event, and describeQuestion also fires
 * isQuestionDelete. Answer pages with no items fire getEmptyAnswersSuccess instead of reaching the
 * base refresh observer.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.common.AnswerListBean;
import com.tencent.zx.api.dto.common.QuestionDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.model.QAWindowDetailModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

public class QAWindowDetailVM extends BaseRefreshViewModel<AnswerListBean.AnswerBean, QAWindowDetailModel> {

    public SingleLiveEvent<QuestionDetailBean> questionDetailBean = new SingleLiveEvent();
    public ObservableField<String> questionId = new ObservableField<>();
    public SingleLiveEvent<List<String>> mUserPermission = new SingleLiveEvent();
    public SingleLiveEvent<Boolean> getEmptyAnswersSuccess = new SingleLiveEvent();
    public SingleLiveEvent<Boolean> isQuestionDelete = new SingleLiveEvent();

    public QAWindowDetailVM(@NonNull Application application,
                            QAWindowDetailModel model) {
        super(application, model);
    }

    /**
     * 查询回答列表
     */
    private void describeAnswers() {
        String userId = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(userId)) {
            userId = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
        }
        // Publish 1 and Status 1 restrict the query to published answers of this question, and
        // paging comes from the refresh base.
        RequestBody requestBody = JsonUtils.json("Publish", 1,
                "Status", 1, "QuestionId", questionId.get(),
                "PageNumber", mPageNumber, "PageSize", mPageSize);

        mModel.describeAnswers(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<AnswerListBean>(this) {

                    @Override
                    public void onError(Throwable e) {
                        // An error whose message equals the QUESTION_DELETE response message is
                        // shown as a deletion, and the base error handling never runs for it.
                        if (TextUtils.equals(ResponseEnum.QUESTION_DELETE.getMessage(), e.getMessage())) {
                            ToastUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.main_reading_share_delete));
                            postShowDataDeleteEvent(true);
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onNext(AnswerListBean answerListBean) {
                        // Only a non-empty list reaches the base observer. A null or empty list,
                        // such as a question with no answers yet, fires getEmptyAnswersSuccess and
                        // leaves the base refresh handling uncalled.
                        if (answerListBean.getList() != null && answerListBean.getList().size() > 0) {
                            super.onNext(answerListBean);
                        } else {
                            getEmptyAnswersSuccess.setValue(true);
                        }
                    }
                });
    }

    public void describeQuestion() {
        mModel.describeQuestion(questionId.get())
                .compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<QuestionDetailBean>(this) {
            @Override
            public void onError(Throwable e) {
                // Two messages count as deletion: the QUESTION_DELETE response message and the
                // app's IOException-deleted string resource. Any other error goes to the base
                // handler.
                if (!TextUtils.equals(ResponseEnum.QUESTION_DELETE.getMessage(), e.getMessage()) &&
                        !TextUtils.equals(getApplication().getApplicationContext().getString(R.string.main_IOException_question_delete), e.getMessage())) {
                    super.onError(e);
                } else {
                    ToastUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.main_reading_share_delete));
                    postShowDataDeleteEvent(true);
                    isQuestionDelete.setValue(true);
                }
            }

            @Override
            public void onNext(QuestionDetailBean detail) {
                super.onNext(detail);
                // The viewer id is resolved as elsewhere: the IM login user first, then the stored
                // "BizId" preference.
                String userId = V2TIMManager.getInstance().getLoginUser();
                if (TextUtils.isEmpty(userId)) {
                    userId = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
                }
                // Status 0 always shows the deleted toast, but only a viewer who is not the
                // question's author is blocked. The author falls through and still gets the
                // detail; for example, user "a" viewing a status-0 question by "a" gets
                // questionDetailBean set.
                if (detail.getStatus() == 0) {
                    ToastUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.main_reading_share_delete));
                    if (!TextUtils.equals(userId, detail.getUserId())) {
                        postShowDataDeleteEvent(true);
                        isQuestionDelete.setValue(true);
                        return;
                    }
                }
                // Reached for any non-zero status, and for status 0 when the viewer is the author.
                questionDetailBean.setValue(detail);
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
        describeAnswers();
    }
}
