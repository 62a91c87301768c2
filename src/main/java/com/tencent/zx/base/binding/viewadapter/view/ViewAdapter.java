package com.tencent.zx.base.binding.viewadapter.view;

import android.view.View;

import com.tencent.zx.base.binding.command.BindingCommand;

import java.util.concurrent.TimeUnit;

import unnamed.ValueConsumer;
import unnamed.ViewClickObservable;

public class ViewAdapter {

    /**
     * Throttle window for clicks, in seconds, used with TimeUnit.SECONDS below.
     */
    public static final int CLICK_INTERVAL = 1;

    /**
     * 点击事件的绑定，RxView方式，isThrottle 为 true 时可以防抖
     */
    public static void onClickCommand(final View v, final BindingCommand clickCommand, boolean isThrottle) {
        // Without throttling every click runs the command. A null command is ignored, but the
        // click subscription is still made.
        if (!isThrottle) {
            ViewClickObservable.clicks(v).subscribe(new ValueConsumer<Object>() {
                @Override
                public void accept(Object item) throws Exception {
                    if (clickCommand != null) {
                        clickCommand.execute();
                    }
                }
            });
        } else {
            // Only the first click in each 1-second window runs the command. For example, taps at
            // 0 s, 0.4 s and 1.2 s run it at 0 s and 1.2 s.
            ViewClickObservable.clicks(v).throttleFirst(CLICK_INTERVAL, TimeUnit.SECONDS)
                    .subscribe(new ValueConsumer<Object>() {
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
