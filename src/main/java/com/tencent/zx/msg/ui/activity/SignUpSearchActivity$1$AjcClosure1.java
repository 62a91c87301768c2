/*
 * Stores the listener, view and join point in the closure state so that around advice can call run
 * later. run unpacks them in that order, calls SignUpSearchActivity$1.onClickBody and returns
 * null.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

//Aspect method code
public class SignUpSearchActivity$1$AjcClosure1 extends AroundClosure {
    public SignUpSearchActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SignUpSearchActivity$1.onClickBody((SignUpSearchActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
