/*
 * Carries the arguments of a confirm click so DoubleClickAspect can run
 * ConfirmClickListener.onClickBody later. The state array must hold the listener, the view and the
 * join point, in that order.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ConfirmClickClosure extends AroundClosure
{

    public ConfirmClickClosure(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        ConfirmClickListener.onClickBody( (ConfirmClickListener)state[0],((View)state[1]),(JoinPoint) state[2]);
        return null;
    }
}
