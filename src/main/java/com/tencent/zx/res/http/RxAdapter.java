/*
 * Adapts RxJava streams of response wrappers for the app's network calls. resultTransformer maps
 * each RespRootDTO through RespDTOFuc and sends any error to TokenRefreshFunc via retryWhen.
 * TokenRefreshFunc classifies the error with ExceptionHandler and then does one of three things:
 * it refreshes the token and resubscribes once, it logs out on account failure, or it shows a
 * throttled toast. schedulersTransformer runs the work on the io scheduler and delivers results on
 * the Android main thread. bindUntilEvent ends the stream when the activity is destroyed.
 */
package com.tencent.zx.res.http;

import android.text.TextUtils;

import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.aspect.token.TokenHelper;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.http.ExceptionHandler;
import com.tencent.zx.api.http.RespDTOFuc;
import com.tencent.zx.api.http.ResponseThrowable;
import com.tencent.zx.res.util.ToastUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxAdapter {

    /**
     * Time of the last toast shown; it is static, so the 2-second throttle is shared by every
     * stream in the app.
     */
    private static long mToastTime;

    //默认结果转换
    public static <T> ObservableTransformer<RespRootDTO<T>, T> resultTransformer() {
        return resultTransformer(true);
    }

    public static <T> ObservableTransformer<RespRootDTO<T>, T> resultTransformer(boolean isShow) {
        // A new TokenRefreshFunc is created each time the transformer is applied, so its one-retry
        // flag belongs to that composed stream.
        return source -> source.map(new RespDTOFuc<T>())
                .retryWhen(new TokenRefreshFunc(isShow));
    }

    //线程调度转换：请求子线程，回调Android UI线程
    public static <T> ObservableTransformer<T, T> schedulersTransformer() {
        return source -> source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void toastThrowable(ResponseThrowable throwable) {
        // Drops toasts that come within 2000 ms of the previous one: with the last toast at 10000
        // and now 11500 it returns, but at 12100 it records the time and goes on, even if the
        // message later proves empty.
        if (Math.abs(System.currentTimeMillis() - mToastTime)
                < 2000L) {
            return;
        } else {
            mToastTime = System.currentTimeMillis();
        }
        if (!TextUtils.isEmpty(throwable.getMessage())) {
            ToastUtil.showToast(throwable.message);
        }
    }

    /**
     * A null provider throws; otherwise the returned transformer completes the stream on
     * ActivityEvent.DESTROY.
     */
    public static <T> LifecycleTransformer<T> bindUntilEvent(LifecycleProvider lifecycleProvider) {
        if (lifecycleProvider == null) {
            throw new IllegalArgumentException("context not the LifecycleProvider type");
        }
        return lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY);
    }

    public static class TokenRefreshFunc
            implements Function<Observable<Throwable>, ObservableSource<?>> {

        /**
         * Set after the first successful refresh, so a second token-expiry error on the same
         * stream fails instead of refreshing again.
         */
        private boolean isRetry = false;
        private boolean isShowToast = false;

        public TokenRefreshFunc(boolean isShow) {
            this.isShowToast = isShow;
        }

        private ObservableSource retryOrFail(Throwable throwable, Boolean success) throws Exception {
            // A zero-delay timer emits once right away, and that emission makes retryWhen
            // resubscribe to the request.
            if (success) {
                isRetry = true;
                //token 已刷新，相当于一次网络重试
                return Observable.timer(0L, TimeUnit.MILLISECONDS);
            }
            //token 刷新失败，返回原错误
            return Observable.error(throwable);
        }

        private ObservableSource handleError(Throwable throwable) throws Exception {
            ResponseThrowable error = ExceptionHandler.handleException(throwable);
            // Errors that ExceptionHandler cannot map pass through unchanged, with no toast.
            if (error == null || error.message == null) {
                return Observable.error(throwable);
            }
            if (TextUtils.equals(error.message, ResponseEnum.AUTH_FAILURE_TOKEN_EXPIRE.getCode())
                    && !isRetry) {
                return TokenHelper.getImpl().validToken(true).flatMap(aBoolean -> retryOrFail(throwable, aBoolean));
            } else if (TextUtils.equals(error.message, ResponseEnum.AUTH_FAILURE_ACCOUNT_FAILURE.getCode())) {
                // Account failure always logs out and shows the enum's user message, whatever
                // isShowToast says.
                ApiBaseApplication.getInstance().logout();
                error.message = ResponseEnum.AUTH_FAILURE_ACCOUNT_FAILURE.getMessage();
                toastThrowable(error);
            } else if (isShowToast) {
                //不是1001刷新错误的时，显示错误toast
                if (error.getCode() != 1001) {
                    toastThrowable(error);
                }
            }
            // Emitting an error here ends retryWhen, so the subscriber receives the mapped
            // ResponseThrowable rather than the raw throwable.
            return Observable.error(error);
        }

        @Override
        public ObservableSource<?> apply(Observable<Throwable> throwableObservable)
                throws Exception {
            return throwableObservable.flatMap(
                    RxAdapter.TokenRefreshFunc.this::handleError);
        }
    }

}
