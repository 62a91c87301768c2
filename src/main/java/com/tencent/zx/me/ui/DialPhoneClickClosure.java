/*
 * Carries the listener, the clicked view and the join point, and when the click advice runs it,
 * passes them to DialPhoneClickListener.onClickAroundBody0.
 */
package com.tencent.zx.me.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DialPhoneClickClosure extends AroundClosure {
    public DialPhoneClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] objects) {
        Object[] state = this.state;
        DialPhoneClickListener.onClickAroundBody0((DialPhoneClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
