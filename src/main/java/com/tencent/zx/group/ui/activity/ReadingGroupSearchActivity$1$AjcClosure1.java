/*
 * Lets DoubleClickAspect run the back-button click body later. The constructor stores the
 * listener, the view and the join point as closure state, and run unpacks them into
 * ReadingGroupSearchActivity$1.onClickBody and returns null.
 */
package com.tencent.zx.group.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class ReadingGroupSearchActivity$1$AjcClosure1 extends AroundClosure {
    public ReadingGroupSearchActivity$1$AjcClosure1(Object[] args){
        super(args);

    }

    @Override
    public Object run(Object[] args){
        Object[] state = this.state;
        ReadingGroupSearchActivity$1.onClickBody((ReadingGroupSearchActivity$1)state[0],(View)state[1],(JoinPoint)state[2]);
        return null;
    }
}
