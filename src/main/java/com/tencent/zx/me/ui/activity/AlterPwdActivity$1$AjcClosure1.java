/*
 * Wraps the confirm-button listener, its clicked view and the join point so the double-click
 * aspect's around advice can invoke AlterPwdActivity$1.onClick_aroundBody0 with them.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class AlterPwdActivity$1$AjcClosure1 extends AroundClosure {

    public AlterPwdActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State order matches the array built in AlterPwdActivity$1.onClick: listener, view, join
        // point.
        AlterPwdActivity$1 listener = (AlterPwdActivity$1) state[0];
        AlterPwdActivity$1.onClick_aroundBody0(listener, (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
