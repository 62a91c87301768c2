/*
 * Drives the screen that asks or edits a question. describeQuestionCategorys loads the category
 * choices into questionTypes, describeQuestion loads an existing question into questionDetailBean,
 * and createQuestion or modifyQuestion sends a category id and the question text. Each successful
 * write posts a BaseFragmentEvent carrying true through EventBus, shows a toast and finishes the
 * activity via postFinishActivityEvent. Every request goes through the model and
 * RxAdapter.resultTransformer, observed by an RxObserver bound to this view model.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.common.QuestionCategorysBean;
import com.tencent.zx.api.dto.common.QuestionDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.model.AddQuestionModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AddQuestionVM extends BaseViewModel<AddQuestionModel> {
    /**
     * Categories are appended with addAll and never cleared, so calling describeQuestionCategorys
     * twice lists each category twice.
     */
    public ObservableArrayList<QuestionCategorysBean.QuestionBean> questionTypes = new ObservableArrayList<>();
    public SingleLiveEvent<Boolean> isGetQuestionType = new SingleLiveEvent<>();
    public SingleLiveEvent<QuestionDetailBean> questionDetailBean = new SingleLiveEvent<>();

    public AddQuestionVM(@NonNull Application application, AddQuestionModel writeQuestionModel) {
        super(application, writeQuestionModel);
    }

    public void describeQuestionCategorys() {
        // Only page 1 is requested, with a page size of 500; no further pages are fetched.
        RequestBody requestBody = JsonUtils.json("PageNumber", 1,
                "PageSize", 500,
                "Status", 1);
        mModel.describeQuestionCategorys(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<QuestionCategorysBean>(this) {
                    @Override
                    public void onNext(@NonNull QuestionCategorysBean questionCategorysBean) {
                        super.onNext(questionCategorysBean);
                        questionTypes.addAll(questionCategorysBean.getList());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * questionType is sent as the CategoryId field.
     */
    public void createQuestion(String questionType, String questionMessage) {
        RequestBody requestBody = JsonUtils.json("CategoryId", questionType,
                "QuestionContent", questionMessage);
        mModel.createQuestion(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // super.onError runs first, then a second toast: if the message contains
                        // the main_IOException_question_tag text, that text is removed and the
                        // rest is shown, otherwise the whole message is shown. Example: the tag
                        // followed by "X" shows "X".
                        if (e.getMessage().contains(getApplication().getString(R.string.main_IOException_question_tag))) {
                            ToastUtil.showToast(e.getMessage().replace(getApplication()
                                    .getString(R.string.main_IOException_question_tag), ""));
                        } else {
                            ToastUtil.showToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(@NonNull String vaule) {
                        super.onNext(vaule);
                        // Listeners receive QA_ADD_QUESTION with true before this screen finishes.
                        BaseFragmentEvent event = new BaseFragmentEvent<>(EventCode.MainCode.QA_ADD_QUESTION);
                        event.setData(true);
                        EventBus.getDefault().post(event);
                        ToastUtil.showToast(getApplication().getApplicationContext()
                                .getString(R.string.main_common_commit_success));
                        postFinishActivityEvent();
                    }

                });
    }

    /**
     * Same as createQuestion, but adds BizId to name the question being edited.
     */
    public void modifyQuestion(String questionType, String questionMessage,String bizId) {
        RequestBody requestBody = JsonUtils.json("CategoryId", questionType,
                "BizId",bizId,
                "QuestionContent", questionMessage
                );
        mModel.modifyQuestion(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this,1,false) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(@NonNull String vaule) {
                        super.onNext(vaule);
                        // Success posts the literal event code 1008 rather than an EventCode
                        // constant, then toasts and finishes.
                        BaseFragmentEvent event = new BaseFragmentEvent<>(1008);
                        event.setData(true);
                        EventBus.getDefault().post(event);
                        ToastUtil.showToast(getApplication().getApplicationContext()
                                .getString(R.string.main_common_modify_success));
                        postFinishActivityEvent();
                    }

                });
    }

    /**
     * The loaded question is republished through the questionDetailBean SingleLiveEvent for the
     * view to observe.
     */
    public void describeQuestion(String questionId) {
        mModel.describeQuestion(questionId)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<QuestionDetailBean>(this) {
                    @Override
                    public void onNext(@NonNull QuestionDetailBean bean) {
                        super.onNext(bean);
                        questionDetailBean.setValue(bean);
                    }
                });
    }
}
