/*
 * Carries the commit listener, the clicked view and the join point for DoubleClickAspect; when the
 * aspect proceeds, run unpacks them in that order and calls AddReflectionActivity$1's handler
 * body.
 */
package com.tencent.zx.academy.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AddReflectionActivity$1$AjcClosure1 extends AroundClosure {
    public AddReflectionActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AddReflectionActivity$1.onClick_aroundBody0((AddReflectionActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
