/*
 * Backs the reading share detail screen: it loads one share, deletes it, pages through its
 * comments and posts new comments. Each is a request on ReadingShareDetailModel, passed through
 * RxAdapter.resultTransformer() and handled by an RxObserver bound to this view model. Results
 * reach the view through SingleLiveEvent and observable fields rather than return values. The
 * comment list depends on mShareId and mPage being set before getShareCommentList runs; page 1
 * replaces the list and later pages append to it. refreshShareList posts the detail's like and
 * comment counts on the EventBus as a list item.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.common.CreateReadCommentBean;
import com.tencent.zx.api.dto.common.ReadShareCommentListBean;
import com.tencent.zx.api.dto.common.ReadShareDetailBean;
import com.tencent.zx.api.dto.common.ReadingShareListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.model.ReadingShareDetailModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读分享详情
 */
public class ReadingShareDetailVM extends BaseViewModel<ReadingShareDetailModel> {

    /**
     * Fixed PageSize sent with every comment request; with a total of 12 comments, pages 1 to 3
     * hold 5, 5 and 2.
     */
    private final int mPageSize = 5;

    /**
     * Page sent as PageNumber; this class never changes it after the initial 1, so whoever calls
     * getShareCommentList must set it first.
     */
    public ObservableField<Integer> mPage = new ObservableField<>(1);
    /**
     * True while fewer comments are loaded than the server's total.
     */
    public SingleLiveEvent<Boolean> mShowLoadMore = new SingleLiveEvent<>();

    public ObservableField<String> mShareId = new ObservableField<>();
    public ObservableField<Integer> mTotalComment = new ObservableField<>(0);

    public ObservableArrayList<ReadShareCommentListBean.CommentBean> mCommentList = new ObservableArrayList<>();

    public SingleLiveEvent<Boolean> mShowEmptyComment = new SingleLiveEvent<>();


    public ReadingShareDetailVM(Application application, ReadingShareDetailModel model) {
        super(application, model);
    }

    /**
     * 获取阅读分享详情
     */
    public SingleLiveEvent<ReadShareDetailBean> mDetail = new SingleLiveEvent<>();

    public void getReadDetail(String detailId) {
        mModel.getReadShareDetail(detailId)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<ReadShareDetailBean>(this, 1, true) {
                    @Override
                    public void onNext(ReadShareDetailBean readShareDetailBean) {
                        super.onNext(readShareDetailBean);
                        mDetail.setValue(readShareDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 删除阅读分享详情
     */
    public SingleLiveEvent<Boolean> mDelete = new SingleLiveEvent<>();

    public void deleteReadShareDetail(String id) {
        mModel.deleteReadingShare(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(this, true) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // Publishes the server's Boolean as it is, so observers must check its
                        // value rather than treat any emission as success.
                        mDelete.setValue(aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取评论列表
     */
    public void getShareCommentList() {
        // Status 1 is always sent, so only comments with that status are requested.
        RequestBody requestBody = JsonUtils.json("PageNumber", mPage.get(), "PageSize", mPageSize,
                "Status", 1, "ShareId", mShareId.get());
        mModel.getShareCommentList(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<ReadShareCommentListBean>(this) {
                    @Override
                    public void onNext(ReadShareCommentListBean listBean) {
                        super.onNext(listBean);
                        // Page 1 replaces the list, so a reload does not duplicate earlier
                        // entries; later pages are appended without any duplicate check.
                        if (mPage.get() == 1) {
                            mCommentList.clear();
                        }
                        mTotalComment.set(listBean.getTotal());
                        mCommentList.addAll(listBean.getList());
                        // With a total of 12, after pages 1 and 2 the list holds 10, which is
                        // below 12, so load-more stays on; after page 3 it holds 12 and turns off.
                        mShowLoadMore.setValue(mCommentList.size() < listBean.getTotal());
                        mShowEmptyComment.setValue(mCommentList.size() == 0);
                    }
                });
    }

    /**
     * 创建评论或回复
     */
    public SingleLiveEvent<Boolean> mCreateComment = new SingleLiveEvent<>();

    public void createComment(CreateReadCommentBean commentBean) {
        RequestBody ReadComment = JsonUtils.json("ShareId", commentBean.getSharedId(),
                "UserId", commentBean.getUserId(),
                "Comments", commentBean.getComments());
        mModel.creatReadShareComments(ReadComment)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A null or empty result emits nothing, so observers of mCreateComment
                        // only ever receive true.
                        if (!TextUtils.isEmpty(s)) {
                            mCreateComment.setValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error is mapped to a ResponseThrowable and its message text is
                        // compared, so only the deleted-share response gets this toast; other
                        // errors get just the base handling from super.onError.
                        ResponseThrowable throwable = ExceptionHandler.handleException(e);
                        if (TextUtils.equals(ResponseEnum.READING_SHARE_DELETE.getMessage(), throwable.message)) {
                            ToastUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.main_reading_share_delete));
                        }
                    }
                });
    }

    /**
     * 刷新阅读列表
     */
    public void refreshShareList(ReadShareDetailBean listBean) {
        BaseFragmentEvent<ReadingShareListBean.ReadingShareBean> readingShareEvent =
                new BaseFragmentEvent<>(EventCode.MainCode.READ_SHARE_REFRESH);
        // Only BizId, likes, like state and comment count are copied; the other fields of the
        // posted bean stay at their defaults.
        ReadingShareListBean.ReadingShareBean readingShareBean = new ReadingShareListBean.ReadingShareBean();
        readingShareBean.setBizId(listBean.getBizId());
        readingShareBean.setLikes(listBean.getLikes());
        readingShareBean.setIsLike(listBean.getIsLike());
        readingShareBean.setCommentsCount(listBean.getCommentsCount());
        readingShareEvent.setData(readingShareBean);
        // Posted on the default EventBus with code READ_SHARE_REFRESH, so only subscribers on that
        // bus receive it.
        EventBus.getDefault().post(readingShareEvent);
    }
}
