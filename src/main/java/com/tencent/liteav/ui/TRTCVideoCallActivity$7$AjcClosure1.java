/*
 * Carries the state captured by TRTCVideoCallActivity$7.onClick to the aspect, and runs that
 * listener's hang-up body with it when the aspect calls run.
 */
package com.tencent.liteav.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TRTCVideoCallActivity$7$AjcClosure1 extends AroundClosure
{
    public TRTCVideoCallActivity$7$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        // The run argument is ignored. The slots follow onClick's order: listener, view, join
        // point.
        final TRTCVideoCallActivity$7 trtcVideoCallActivity$7 = (TRTCVideoCallActivity$7)super.state[0];
        final View view = (View)super.state[1];
        JoinPoint valueProvider = (JoinPoint)super.state[2];
        TRTCVideoCallActivity$7.onClick_aroundBody0(trtcVideoCallActivity$7, view, valueProvider);
        return null;
    }
}
