/*
 * Carries a finish click for DoubleClickAspect. run unpacks the state array, which must be
 * listener, view and join point in that order to match FinishClickListener.onClick, and then calls
 * onClickBody.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishClickClosure extends AroundClosure
{

    public FinishClickClosure(Object[] object) {
        super(object);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = super.state;
        FinishClickListener.onClickBody((FinishClickListener)state[0],((View)state[1]),(JoinPoint) state[2]);
        return null;
    }

}
