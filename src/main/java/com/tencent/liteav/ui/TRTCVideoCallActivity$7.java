/*
 * Ends the current call from another control on the call screen. It uses the same body as
 * TRTCVideoCallActivity$6: hang up through the call object, then finish the activity. onClick
 * first wraps the listener, the view and a new join point in a closure for DoubleClickAspect,
 * which decides when the body runs.
 */
package com.tencent.liteav.ui;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TRTCVideoCallActivity$7 implements View.OnClickListener
{
    /**
     * Built once in the static initializer and reused by every instance.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    public final TRTCVideoCallActivity activity;

    static {
        initJoinPoints();
    }

    public TRTCVideoCallActivity$7(final TRTCVideoCallActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        final Factory joinPointFactory = new Factory("TRTCVideoCallActivity.java", TRTCVideoCallActivity$7.class);
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.tencent.liteav.ui.TRTCVideoCallActivity$7", "android.view.View", "v", "", "void"), 655);
    }

    public static final void onClick_aroundBody0(final TRTCVideoCallActivity$7 trtcVideoCallActivity$7, final View view, final JoinPoint valueProvider) {
        // The hang-up is issued before finishActivity closes the screen.
        trtcVideoCallActivity$7.activity.mITRTCAVCall.hangup();
        trtcVideoCallActivity$7.activity.finishActivity();
    }
    
    @Override
    public void onClick(final View view) {
        try {
            final JoinPoint valueProvider = Factory.makeJP(joinPointStaticPart, (Object)this, (Object)this, view);
            final DoubleClickAspect aspectOf = DoubleClickAspect.aspectOf();
            final Object[] state = { this, view, valueProvider };
            // The body runs only when the aspect runs this closure.
            aspectOf.onClickListener(new TRTCVideoCallActivity$7$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        }
        catch (final Throwable throwable) {
            // Any throwable propagates unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
