/*
 * Supplies the retryWhen handler for a token refresh request. Each error from the request goes
 * through flatMap and bumps a counter held by this instance. The first two errors are each
 * answered by a 100 ms timer, which makes retryWhen resubscribe. The third error is passed on as
 * the final error. When a forced refresh was requested, that third error also logs the user out
 * and shows a toast.
 */
package com.tencent.zx.base.aspect.token;

import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.zx.base.util.account.LogoutUtil;
import com.tencent.zx.res.util.ToastUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class TokenHelperImpl$1 implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int MAX_RETRY = 3;
    public final boolean isForceRefresh;
    /**
     * Counts every error this instance has seen; it is not reset between attempts.
     */
    private int retryCount;

    public TokenHelperImpl$1(boolean z) {
        this.isForceRefresh = z;
        this.retryCount = 0;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
        Function<Throwable, ObservableSource<?>> retryHandler = new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                int i = TokenHelperImpl$1.this.retryCount + 1;
                TokenHelperImpl$1.this.retryCount = i;
                // Worked example: first error gives 1 and a retry, second gives 2 and a retry,
                // third gives 3 and stops, so the request runs at most three times.
                if (i >= 3) {
                    // A non-forced refresh just fails here, and the user stays logged in.
                    if (TokenHelperImpl$1.this.isForceRefresh) {
                        TUIKitLog.i("UnInitSDK", "refreshToken");
                        LogoutUtil.logout();
                        ToastUtil.showToast("网络异常，请重新登录！");
                    }
                    return Observable.error(throwable);
                }
                // The timer's single emission tells retryWhen to resubscribe to the request after
                // 100 ms.
                return Observable.timer(100, TimeUnit.MILLISECONDS);
            }
        };
        return observable.flatMap(retryHandler);
    }
}
