/*
 * Feeds a View's clicks, observed through RxView, into a BindingCommand. A flag chooses between
 * running the command on every click and running it at most once per second.
 */
package com.tencent.zx.base.binding.viewadapter.view;

import android.view.View;

import com.tencent.zx.base.binding.command.BindingCommand;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

public class ViewAdapter {

    /**
     * Throttle window length, in seconds, as used with TimeUnit.SECONDS below.
     */
    public static final int CLICK_INTERVAL = 1;

    /**
     * 点击事件的绑定，RxView方式，isThrottle 为 true 时可以防抖
     */
    public static void onClickCommand(final View v, final BindingCommand clickCommand, boolean isThrottle) {
        if (!isThrottle) {
            // Without throttling, each click runs the command, including rapid double taps.
            RxView.clicks(v).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object item) throws Exception {
                    // A null command makes clicks do nothing.
                    if (clickCommand != null) {
                        clickCommand.execute();
                    }
                }
            });
        } else {
            // throttleFirst passes a click and drops the others within the next second. For
            // example, clicks at 0 ms, 400 ms and 1200 ms run the command twice, at 0 and 1200 ms.
            RxView.clicks(v).throttleFirst(CLICK_INTERVAL, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object item) throws Exception {
                            if (clickCommand != null) {
                                clickCommand.execute();
                            }
                        }
                    });
        }
    }
}
