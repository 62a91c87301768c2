/*
 * Holds a captured back-button click so DoubleClickAspect can decide whether to let it proceed.
 * When run, it takes the listener, view and join point from state slots 0, 1 and 2 and calls
 * handleClick, always returning null.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class GroupLiveHistorySearchActivity$1$AjcClosure1 extends AroundClosure {
    public GroupLiveHistorySearchActivity$1$AjcClosure1(Object[] states) {
        super(states);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupLiveHistorySearchActivity$1.handleClick((GroupLiveHistorySearchActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
