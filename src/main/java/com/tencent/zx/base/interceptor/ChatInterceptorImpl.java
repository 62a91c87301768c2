package com.tencent.zx.base.interceptor;

import android.content.Context;

import unnamed.nn;
import unnamed.on;
import unnamed.yn;

/**
 * Route interceptor for the chat and main pages
 */
public class ChatInterceptorImpl implements yn {

    /**
     * Interrupts navigation to the chat or main page when the "gotoChat" extra is true,
     * otherwise lets it continue.
     *
     * @param postcard route being navigated to
     */
    @Override
    public void process(nn postcard, on callback) {
        String path = postcard.f();

        // Both routes follow the same rule. When the "gotoChat" extra is absent it counts as
        // false, so callback.a is used.
        if (path.equals("/msg/ChatActivity")) {
            if (postcard.t().getBoolean("gotoChat", false)) {
                callback.b(null);
            } else {
                callback.a(postcard);
            }
        }
        else if (path.equals("/main/Main")) {
            if (postcard.t().getBoolean("gotoChat", false)) {
               callback.b(null);
            } else {
                callback.a(postcard);
            }
        }else {
            // Every other path always goes to callback.a unchanged.
            callback.a(postcard);
        }
    }

    @Override
    public void init(Context context) {

    }
}
