/*
 * Holds the array [listener, view, join point] so the around advice can run the click body later;
 * run unpacks the three values, calls DigestActivity$1.onClickBody and returns null.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class DigestActivity$1$AjcClosure1 extends AroundClosure {
    public DigestActivity$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DigestActivity$1.onClickBody(
                (DigestActivity$1) state[0],
                (View) state[1],
                (JoinPoint) state[2]
        );
        return null;
    }
}
