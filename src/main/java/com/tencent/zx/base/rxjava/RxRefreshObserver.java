/*
 * Observer for paged list requests that appends each emitted page to the refresh view model's list
 * and advances the view model's mPageNumber. A RespListDTO decides load-more from its own disable
 * flag, while a bare List enables load-more only when it holds at least mPageSize items. Errors
 * are classified much as in RxObserver and reported as a load failure past page 1. onError then
 * calls onComplete, which stops the refresh and load-more indicators and releases the view model.
 */
package com.tencent.zx.base.rxjava;

import android.text.TextUtils;

import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.RespListDTO;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.util.log.KLog;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 刷新相关处理
 * {@link BaseRefreshViewModel}
 * 加载更多相关处理的类
 */
public class RxRefreshObserver<T> implements Observer<T> {

    private BaseRefreshViewModel viewModel;

    /**
     * Cleared only after a network or timeout error, so that onComplete then skips the empty-view
     * update.
     */
    private boolean isAllowNotifyEmpty = true;

    public RxRefreshObserver(BaseRefreshViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable k) {
        if (viewModel != null) {
            //处理所有的Disposable
            try {
                viewModel.accept(k);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(T t) {
        KLog.e("onNext" + t.toString());
        if (t instanceof RespListDTO) {
            RespListDTO tRespListDTO = (RespListDTO) t;
            if (tRespListDTO.isDisableLoadMore()) {
                //如果最后一页给个false,后续在加载更多就会自动监测没有更多数据了
                viewModel.postEnableLoadMoreLiveEvent(false);
            } else {
                viewModel.postEnableLoadMoreLiveEvent(true);
            }
            // Either a response reporting page 1 or a view model still on page 1 starts a fresh
            // list. Example: page 1 with 20 items leaves 20 items and mPageNumber 2.
            if (tRespListDTO.getPageNumber() == 1 || viewModel.mPageNumber == 1) {
                viewModel.getList().clear();
                viewModel.mPageNumber = 1;
            }
            viewModel.getList().addAll(tRespListDTO.getList());
            // Advances by one per emitted page, whatever page number the response carried.
            viewModel.mPageNumber++;
            KLog.e("RespListDTO:" + viewModel.getList().size());
            if (viewModel.getList().size() < 1) {
                //如果数据为空的话,就会提示空布局
                viewModel.postEmptyListEvent(true);
            } else {
                viewModel.postEmptyListEvent(false);
            }
        } else if (t instanceof List) {
            List tList = (List) t;
            // Example: with mPageSize 20, a page of 20 items keeps load more on, while 19 items
            // marks the last page and turns it off.
            if (tList != null && tList.size() >= viewModel.mPageSize) {//根据接口返回的数量和 pageSize进行对比
                viewModel.postEnableLoadMoreLiveEvent(true);
            } else {
                viewModel.postEnableLoadMoreLiveEvent(false);
            }
            // Unlike the RespListDTO branch, only the view model's counter decides whether the
            // list is cleared.
            if (viewModel.mPageNumber == 1) {
                viewModel.getList().clear();
            }
            viewModel.getList().addAll(tList);
            viewModel.mPageNumber++;
            KLog.e("List:" + viewModel.getList().size());
            if (viewModel.getList().size() < 1) {
                //如果数据为空的话,就会提示空布局
                viewModel.postEmptyListEvent(true);
            } else {
                viewModel.postEmptyListEvent(false);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        String errMsg = null;
        if (e instanceof ResponseThrowable) {
            errMsg = ((ResponseThrowable) e).message;
        }
        // Unlike RxObserver, this tries the throwable's own message before its cause and the
        // NET_ERROR fallback; a null e leaves errMsg null.
        if (TextUtils.isEmpty(errMsg) && e != null) {
            errMsg = e.getMessage();
            if (TextUtils.isEmpty(errMsg)) {
                Throwable throwable = e.getCause();
                if (throwable != null && throwable.getMessage() != null) {
                    errMsg = throwable.getMessage();
                } else {
                    errMsg = ResponseEnum.NET_ERROR.getMessage();
                }
            }
        }
        if (TextUtils.equals(errMsg, ResponseEnum.NET_ERROR.getMessage()) || TextUtils.equals(errMsg, ResponseEnum.TIMEOUT_ERROR.getMessage())) {
            viewModel.postRefreshNetErrorLiveEvent();
            isAllowNotifyEmpty = false;
        } else if (TextUtils.equals(errMsg, ResponseEnum.UNAUTHORIZED_OPERATION.getMessage())) {
            viewModel.postShowUnauthorizedViewEvent(true);
        } else if (TextUtils.equals(errMsg, ResponseEnum.INTERNAL_ERROR.getMessage()) || (errMsg != null && errMsg.contains(ResponseEnum.INTERNAL_ERROR.getMessage()))) {
            viewModel.postShowSystemErrViewEvent(true);
        }
        // On page 1 no page has been appended yet, so load more is just disabled; on later pages a
        // load-more failure event is posted.
        if (viewModel.mPageNumber == 1) {
            viewModel.postEnableLoadMoreLiveEvent(false);
        } else {
            viewModel.postLoadFailedLiveEvent();
        }
        onComplete();
    }

    @Override
    public void onComplete() {
        viewModel.postStopRefreshEvent();
        viewModel.postStopLoadMoreEvent();
        if (isAllowNotifyEmpty) {
            viewModel.postUpdateEmptyViewEvent();
        }
        viewModel = null;
    }
}
