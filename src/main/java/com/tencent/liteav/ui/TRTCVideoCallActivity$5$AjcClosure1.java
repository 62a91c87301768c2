/*
 * Carries the state captured by TRTCVideoCallActivity$5.onClick to the aspect, and runs that
 * listener's accept body with it when the aspect calls run.
 */
package com.tencent.liteav.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TRTCVideoCallActivity$5$AjcClosure1 extends AroundClosure
{
    public TRTCVideoCallActivity$5$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        // The run argument is ignored. The slots follow onClick's order: listener, view, join
        // point.
        final TRTCVideoCallActivity$5 trtcVideoCallActivity$5 = (TRTCVideoCallActivity$5)super.state[0];
        final View view = (View)super.state[1];
        JoinPoint valueProvider = (JoinPoint)super.state[2];
        TRTCVideoCallActivity$5.onClick_aroundBody0(trtcVideoCallActivity$5, view, valueProvider);
        return null;
    }
}
