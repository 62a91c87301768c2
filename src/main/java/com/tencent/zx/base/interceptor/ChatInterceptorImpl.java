package com.tencent.zx.base.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

/**
 * Route interceptor for the chat and main pages
 */
public class ChatInterceptorImpl implements IInterceptor {

    /**
     * Interrupts navigation to the chat or main page when the "gotoChat" extra is true,
     * otherwise lets it continue.
     *
     * @param postcard route being navigated to
     */
    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String path = postcard.getPath();

        // Both routes follow the same rule. When the "gotoChat" extra is absent it counts as
        // false, so it continues.
        if (path.equals("/msg/ChatActivity")) {
            if (postcard.getExtras().getBoolean("gotoChat", false)) {
                callback.onInterrupt(null);
            } else {
                callback.onContinue(postcard);
            }
        }
        else if (path.equals("/main/Main")) {
            if (postcard.getExtras().getBoolean("gotoChat", false)) {
               callback.onInterrupt(null);
            } else {
                callback.onContinue(postcard);
            }
        }else {
            // Every other path always continues unchanged.
            callback.onContinue(postcard);
        }
    }

    @Override
    public void init(Context context) {

    }
}
