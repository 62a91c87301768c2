/*
 * Carries the state captured by TRTCVideoCallActivity$6.onClick to the aspect, and runs that
 * listener's hang-up body with it when the aspect calls run.
 */
package com.tencent.liteav.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TRTCVideoCallActivity$6$AjcClosure1 extends AroundClosure
{
    public TRTCVideoCallActivity$6$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        // The run argument is ignored. The slots follow onClick's order: listener, view, join
        // point.
        final TRTCVideoCallActivity$6 trtcVideoCallActivity$6 = (TRTCVideoCallActivity$6)super.state[0];
        final View view = (View)super.state[1];
        JoinPoint valueProvider = (JoinPoint)super.state[2];
        TRTCVideoCallActivity$6.onClick_aroundBody0(trtcVideoCallActivity$6, view, valueProvider);
        return null;
    }
}
