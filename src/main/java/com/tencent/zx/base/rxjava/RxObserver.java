/*
 * Observer that turns one Rx subscription into view-state events on a view model. It registers the
 * Disposable with the view model, shows a loading view chosen by loadType, and hides that view
 * again on the first value. Errors are mapped to a network, unauthorized, system-error or no-data
 * view by comparing their message with ResponseEnum messages. onError ends by calling onComplete,
 * which hides the loading views and releases the view model.
 */
package com.tencent.zx.base.rxjava;

import android.text.TextUtils;

import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * rx扩展性处理Observer
 */
public class RxObserver<T> implements Observer<T> {

    private BaseViewModel viewModel;
    /**
     * When false, errors show no error view: only the content view is restored for loadType 1, and
     * then the observer finishes.
     */
    private boolean isShowNoData = false;
    // 0: 不显示加载视图, 1: 初始化加载视图, 2: 透明加载视图
    private int loadType = 0;

    public RxObserver(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public RxObserver(BaseViewModel viewModel, boolean isShowNoData) {
        this.viewModel = viewModel;
        this.isShowNoData = isShowNoData;
    }

    public RxObserver(BaseViewModel viewModel, int type) {
        this.viewModel = viewModel;
        this.loadType = type;
    }

    public RxObserver(BaseViewModel viewModel, int type, boolean isShowNoData) {
        this.viewModel = viewModel;
        this.loadType = type;
        this.isShowNoData = isShowNoData;
    }

    @Override
    public void onSubscribe(Disposable k) {
        if (viewModel != null) {//处理所有的Disposable
            try {
                viewModel.accept(k);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // loadType 1 hides the content view behind the initial loading view until onNext, onError
        // or onComplete reverses it.
        if (loadType == 1) {
            viewModel.postShowInitLoadViewEvent(true);
            viewModel.postShowContentViewEvent(false);
        } else if (loadType == 2) {
            viewModel.postShowTransLoadingViewEvent(true);
        }
    }

    @Override
    public void onNext(T value) {
        // The value itself is not used; only the loading and content views are switched back.
        if (loadType == 1) {
            viewModel.postShowInitLoadViewEvent(false);
            viewModel.postShowContentViewEvent(true);
        } else if (loadType == 2) {
            viewModel.postShowTransLoadingViewEvent(false);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isShowNoData) {
            if (loadType == 1) {
                viewModel.postShowContentViewEvent(true);
            }
            onComplete();
            return;
        }
        //请求不通或者处理错误之后默认返回的错误信息处理
        String errMsg = null;
        if (e instanceof ResponseThrowable) {
            errMsg = ((ResponseThrowable) e).message;
        }
        // Falls back to the cause's message, then to the NET_ERROR message; the throwable's own
        // getMessage is never read, so a plain error with no cause is treated as a network error.
        if (TextUtils.isEmpty(errMsg)) {
            Throwable throwable = e.getCause();
            if (throwable != null && throwable.getMessage() != null) {
                errMsg = throwable.getMessage();
            } else {
                errMsg = ResponseEnum.NET_ERROR.getMessage();
            }
        }
        if (TextUtils.equals(errMsg, ResponseEnum.NET_ERROR.getMessage()) || TextUtils.equals(errMsg, ResponseEnum.TIMEOUT_ERROR.getMessage())) {
            viewModel.postShowNetWorkErrViewEvent(true);
        } else if (TextUtils.equals(errMsg, ResponseEnum.UNAUTHORIZED_OPERATION.getMessage())) {
            viewModel.postShowUnauthorizedViewEvent(true);
        } else if (TextUtils.equals(errMsg, ResponseEnum.INTERNAL_ERROR.getMessage())) {
            viewModel.postShowSystemErrViewEvent(true);
        } else if (isShowNoData) {
            viewModel.postShowNoDataViewEvent(true);
        }
        onComplete();
    }

    @Override
    public void onComplete() {
        if (loadType == 1) {
            viewModel.postShowInitLoadViewEvent(false);
        } else if (loadType == 2) {
            viewModel.postShowTransLoadingViewEvent(false);
        }
        // Releases the view model, so an instance is finished once it completes.
        viewModel = null;
    }
}
