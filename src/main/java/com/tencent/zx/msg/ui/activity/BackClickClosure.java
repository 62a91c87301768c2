/*
 * Holds the listener, view and join point so the aspect can run BackClickListener.handleBackClick
 * with them when it proceeds with the click.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around-advice closure that runs the original back click body.
public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state){
        BackClickListener.handleBackClick((BackClickListener)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);
        return null;
    }
}
