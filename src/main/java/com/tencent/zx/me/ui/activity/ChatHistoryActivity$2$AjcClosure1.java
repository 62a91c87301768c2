/*
 * Holds the listener, view and join point of one back-button click so that the click aspect can
 * run the real click body later.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ChatHistoryActivity$2$AjcClosure1 extends AroundClosure {
    public ChatHistoryActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order must match the array built in ChatHistoryActivity$2.onClick: listener,
        // view, join point.
        ChatHistoryActivity$2.onClick_aroundBody0((ChatHistoryActivity$2) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
