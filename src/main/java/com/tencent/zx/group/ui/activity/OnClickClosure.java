/*
 * Lets the around advice run the real click logic: run unpacks the listener, the view and the join
 * point from state, in that order, and calls onClickBody.
 */
package com.tencent.zx.group.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class OnClickClosure extends AroundClosure {
    @Override
    public Object run(Object[] args) {
        ViewClickListener.onClickBody((ViewClickListener) state[0], (View) state[1], (JoinPoint)  state[2]);
        return null;
    }

    public OnClickClosure(Object[] args) {
        super(args);
    }
}
