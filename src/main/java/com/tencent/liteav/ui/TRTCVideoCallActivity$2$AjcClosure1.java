/*
 * Carries the state captured by TRTCVideoCallActivity$2.onClick to the aspect, and runs that
 * listener's mute-toggle body with it when the aspect calls run.
 */
package com.tencent.liteav.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TRTCVideoCallActivity$2$AjcClosure1 extends AroundClosure
{
    public TRTCVideoCallActivity$2$AjcClosure1(final Object[] array) {
        super(array);
    }
    
    @Override
    public Object run(final Object[] array) {
        // The run argument is ignored. Slots are read in the order onClick filled the state array:
        // listener, then view, then join point.
        final TRTCVideoCallActivity$2 trtcVideoCallActivity$2 = (TRTCVideoCallActivity$2)super.state[0];
        final View view = (View)super.state[1];
        JoinPoint valueProvider = (JoinPoint)super.state[2];
        TRTCVideoCallActivity$2.onClick_aroundBody0(trtcVideoCallActivity$2, view, valueProvider);
        return null;
    }
}
