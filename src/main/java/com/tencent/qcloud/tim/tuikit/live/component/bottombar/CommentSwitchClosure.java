/*
 * Keeps the listener, view and join point in its state array in that order, and on run passes them
 * to CommentSwitchClickListener.onClickBody, ignoring run's own args.
 */
package com.tencent.qcloud.tim.tuikit.live.component.bottombar;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentSwitchClosure extends AroundClosure {
    public CommentSwitchClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        CommentSwitchClickListener.onClickBody((CommentSwitchClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
