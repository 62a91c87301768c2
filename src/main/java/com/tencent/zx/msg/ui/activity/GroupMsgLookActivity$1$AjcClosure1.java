/*
 * Holds the listener, view and join point captured for one click, and when run passes them in that
 * order to GroupMsgLookActivity$1.onClickBody, returning null because that body returns nothing.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * Runs the original click body when the around advice proceeds.
 */
public class GroupMsgLookActivity$1$AjcClosure1 extends AroundClosure {
    public GroupMsgLookActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        GroupMsgLookActivity$1.onClickBody(
            (GroupMsgLookActivity$1)state[0],
            (View)state[1],
            (JoinPoint)state[2]
        );
        return null;
    }
}
