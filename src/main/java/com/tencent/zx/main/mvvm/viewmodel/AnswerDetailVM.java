/*
 * Loads one answer and its paged comments and carries out the likes, excellent flag, comment and
 * delete actions on that answer. describeAnswer stores the answer in mDetail, and the like, unlike
 * and comment-list calls read mDetail's value, so they need a successful detail load first. Each
 * successful action updates the cached bean in place and fires a SingleLiveEvent so the view can
 * redraw. Comments are fetched five at a time using mPage: page 1 replaces the list and later
 * pages append to it. When the server reports the answer as deleted, most calls toast and post the
 * data-deleted event.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.common.AnswerCommentListBean;
import com.tencent.zx.api.dto.common.AnswerDetailBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.model.AnswerDetailModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

/**
 * 问题回答：详情+评论 VM
 */

public class AnswerDetailVM extends BaseViewModel<AnswerDetailModel> {
    /**
     * 是否显示加载更多
     */
    public SingleLiveEvent<Boolean> mShowLoadMore = new SingleLiveEvent<>();
    /**
     * 是否显示无数据
     */
    public SingleLiveEvent<Boolean> mShowEmptyComment = new SingleLiveEvent<>();
    /**
     * 问题回答详情
     */
    public SingleLiveEvent<AnswerDetailBean> mDetail = new SingleLiveEvent<>();
    /**
     * 删除评论
     */
    public SingleLiveEvent<Boolean> mDelete = new SingleLiveEvent<>();
    /**
     * 页码
     */
    public ObservableField<Integer> mPage = new ObservableField<>(1);

    /**
     * 全部评论总数
     */
    public ObservableField<Integer> mTotalComment = new ObservableField<>(0);

    /**
     * 每页数量
     */
    private final int mPageSize = 5;
    /**
     * 评论集合
     */
    public ObservableArrayList<AnswerCommentListBean.CommentBean> mCommentList = new ObservableArrayList<>();
    /**
     * 创建评论成功
     */
    public SingleLiveEvent<Boolean> mCreateComment = new SingleLiveEvent<>();
    /**
     * 问题回答赞成功
     */
    public SingleLiveEvent<Boolean> mIsLikeClick = new SingleLiveEvent<>();
    /**
     * 问题回答取消赞成功
     */
    public SingleLiveEvent<Boolean> mIsCancleLikeClick = new SingleLiveEvent<>();

    /**
     * 设置或取消精选
     */
    public SingleLiveEvent<Boolean> mIsGoodAnswerClick = new SingleLiveEvent<>();


    /**
     * 用户权限
     */
    public SingleLiveEvent<List<String>> mUserPermission = new SingleLiveEvent<>();

    public AnswerDetailVM(Application application, AnswerDetailModel model) {
        super(application, model);
    }

    /**
     * 取消精选
     *
     * @param bizId 回答的唯一标识
     */
    public void cancelExcellent(String bizId) {
        // On success, only the cached bean's excellent flag is set to 0 before the view is
        // notified; the detail is not fetched again.
        mModel.cancelExcellent(bizId).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        mDetail.getValue().setExcellent(0);
                        mIsGoodAnswerClick.setValue(true);
                    }
                });
    }

    /**
     * 取消问题回答赞
     */
    public void cancelLikesForAnswer() {
        // Both ids come from the cached detail, so UserId here is the answer's own user id from
        // mDetail, not the logged-in user.
        RequestBody requestBody = JsonUtils.json(
                "AnswerId", mDetail.getValue().getBizId(),
                "UserId", mDetail.getValue().getUserId()
        );
        mModel.cancelLikesForAnswer(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        mDetail.getValue().setIsLike(0);
                        mIsCancleLikeClick.setValue(true);
                    }
                });
    }

    /**
     * 创建评论
     */
    public void createComment(String userId, String answerId, String comment) {
        RequestBody requestBody = JsonUtils.json(
                "AnswerId", answerId,
                "UserId", userId,
                "Comments", comment
        );
        // On error the base handling runs first, and a deleted-answer message adds its own toast.
        // A success with an empty string does not fire mCreateComment.
        mModel.createAnswerComments(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
                        if (TextUtils.equals(ResponseEnum.ANSWER_DELETE.getMessage(), responseThrowable.message)) {
                            ToastUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.main_reading_share_delete));
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        if (!TextUtils.isEmpty(s)) {
                            mCreateComment.setValue(true);
                        }
                    }
                });
    }

    /**
     * 删除回答
     */
    public void deleteAnswer(String answerId) {
        mModel.deleteAnswer(answerId).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        // Passes the server's Boolean through as is, so mDelete may carry false.
                        mDelete.setValue(b);
                    }
                });
    }

    /**
     * 问题回答详情
     */
    public void describeAnswer(String bizId, boolean isRefresh) {
        // A deleted-answer error shows a toast and posts the data-deleted event without the base
        // error handling; any other error goes to the base handling.
        mModel.describeAnswer(bizId).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<AnswerDetailBean>(this, 1, true) {
                    @Override
                    public void onError(Throwable e) {
                        ResponseThrowable responseThrowable = ExceptionHandler.handleException(e);
                        if (TextUtils.equals(ResponseEnum.ANSWER_DELETE.getMessage(), responseThrowable.message)) {
                            ToastUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.main_reading_share_delete));
                            postShowDataDeleteEvent(true);
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onNext(AnswerDetailBean bean) {
                        super.onNext(bean);
                        String currentId = V2TIMManager.getInstance().getLoginUser();
                        // Status 0 marks the answer as deleted, and every viewer gets a toast.
                        // Only viewers whose id differs from the answer's author get the
                        // data-deleted event and no mDetail update, so the author can still see
                        // the deleted answer.
                        if (bean.getStatus() == 0) {// 被删除了
                            if (TextUtils.isEmpty(currentId)) {
                                currentId = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
                            }
                            ToastUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.main_reading_share_delete));
                            if (!TextUtils.equals(currentId, bean.getUserId())) {// 不是本人则显示已删除
                                postShowDataDeleteEvent(true);
                                return;
                            }
                        }

                        // The refresh flag travels on the bean so observers of mDetail can tell a
                        // refresh from the first load.
                        bean.setRefresh(isRefresh);
                        mDetail.setValue(bean);
                    }
                });
    }

    /**
     * 获取问题回答评论
     */
    public void getCommentList() {
        // mPage is read but never advanced here, so the caller must set it before each call; only
        // comments with Status 1 are requested.
        RequestBody requestBody = JsonUtils.json(
                "PageNumber", mPage.get(),
                "PageSize", mPageSize,
                "Status", 1,
                "AnswerId", mDetail.getValue().getBizId()
        );
        mModel.describeAnswerComments(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<AnswerCommentListBean>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other handlers, this compares the raw exception message
                        // rather than the message produced by ExceptionHandler.
                        if (TextUtils.equals(ResponseEnum.ANSWER_DELETE.getMessage(), e.getMessage())) {
                            ToastUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.main_reading_share_delete));
                            postShowDataDeleteEvent(true);
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onNext(AnswerCommentListBean bean) {
                        super.onNext(bean);
                        // Page 1 clears old comments before appending, so a refresh does not
                        // duplicate them.
                        if (mPage.get() == 1) { // 刷新
                            mCommentList.clear();
                        }
                        mTotalComment.set(bean.getTotal());
                        mCommentList.addAll(bean.getList());
                        // For example, with total 12 the list holds 10 after pages 1 and 2, so
                        // load-more shows; after page 3 it holds 12 and load-more hides.
                        mShowLoadMore.setValue(mCommentList.size() < bean.getTotal());
                        mShowEmptyComment.setValue(mCommentList.size() == 0);
                    }
                });
    }

    /**
     * 获取用户权限 不显示加载和错误
     */
    public void getUserPermission() {
        // None of the overrides call super, so the base observer's loading and error handling are
        // bypassed and failures are dropped silently.
        mModel.getUserPermission().compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<List<String>>(this) {
            @Override
            public void onNext(List<String> o) {
                mUserPermission.setValue(o);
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

    /**
     * 赞同回答
     */
    public void makeLikesForAnswer() {
        // Sends the same ids as cancelLikesForAnswer and, on success, sets the cached like flag to
        // 1.
        RequestBody requestBody = JsonUtils.json(
                "AnswerId", mDetail.getValue().getBizId(),
                "UserId", mDetail.getValue().getUserId()
        );
        mModel.makeLikesForAnswer(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        mDetail.getValue().setIsLike(1);
                        mIsLikeClick.setValue(true);
                    }
                });
    }

    /**
     * 设置精选
     */
    public void settingExcellent(String bizId) {
        // Mirror of cancelExcellent: on success the cached bean's excellent flag becomes 1 and
        // mIsGoodAnswerClick fires.
        mModel.settingExcellent(bizId).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        mDetail.getValue().setExcellent(1);
                        mIsGoodAnswerClick.setValue(true);
                    }
                });
    }
}
