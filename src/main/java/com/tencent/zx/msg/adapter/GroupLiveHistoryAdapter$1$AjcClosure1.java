/*
 * Stores the listener, the clicked view and the join point in its state array, and replays the
 * listener's click body with them when the advice proceeds.
 */
package com.tencent.zx.msg.adapter;

import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

// Around-advice closure that runs the original onClick body
public class GroupLiveHistoryAdapter$1$AjcClosure1 extends AroundClosure {
    public GroupLiveHistoryAdapter$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // These indexes must match the order of the array built in
        // GroupLiveHistoryAdapter$1.onClick.
        GroupLiveHistoryAdapter$1.onClickAroundBody((GroupLiveHistoryAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
