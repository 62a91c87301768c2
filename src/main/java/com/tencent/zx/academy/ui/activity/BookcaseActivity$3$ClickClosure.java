/*
 * Wraps a remove click for the aspect: run() ignores its argument and calls
 * BookcaseActivity$3.handleClick with the listener, View and JoinPoint stored in state, cast in
 * that order.
 */
package com.tencent.zx.academy.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BookcaseActivity$3$ClickClosure extends AroundClosure {
    public BookcaseActivity$3$ClickClosure(Object[] ms) {
        super(ms);
    }

    public Object run(Object[] state) {
        BookcaseActivity$3.handleClick((BookcaseActivity$3) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
