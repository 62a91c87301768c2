/*
 * Rejects an incoming call from the call screen. onClick wraps the listener, the clicked view and
 * a new join point in a closure for DoubleClickAspect. When the aspect runs the closure,
 * onClick_aroundBody0 stops the vibrator and ringtone, tells the call object to reject, and closes
 * the activity through finishActivity.
 */
package com.tencent.liteav.ui;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TRTCVideoCallActivity$4 implements View.OnClickListener
{
    /**
     * Created once in the static initializer and shared by all instances of this listener.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    public final TRTCVideoCallActivity activity;

    static {
        initJoinPoints();
    }

    public TRTCVideoCallActivity$4(final TRTCVideoCallActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        final Factory joinPointFactory = new Factory("TRTCVideoCallActivity.java", TRTCVideoCallActivity$4.class);
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.tencent.liteav.ui.TRTCVideoCallActivity$4", "android.view.View", "v", "", "void"), 587);
    }

    public static final void onClick_aroundBody0(final TRTCVideoCallActivity$4 trtcVideoCallActivity$4, final View view, final JoinPoint valueProvider) {
        // Both alerts are silenced before the reject call, so they are already stopped when the
        // screen finishes.
        trtcVideoCallActivity$4.activity.mVibrator.cancel();
        trtcVideoCallActivity$4.activity.mRingtone.stop();
        trtcVideoCallActivity$4.activity.mITRTCAVCall.reject();
        trtcVideoCallActivity$4.activity.finishActivity();
    }
    
    @Override
    public void onClick(final View view) {
        try {
            final JoinPoint valueProvider = Factory.makeJP(joinPointStaticPart, (Object)this, (Object)this, view);
            final DoubleClickAspect aspectOf = DoubleClickAspect.aspectOf();
            final Object[] state = { this, view, valueProvider };
            // The closure holds everything the body needs, so the body runs only when the aspect
            // runs it.
            aspectOf.onClickListener(new TRTCVideoCallActivity$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        }
        catch (final Throwable throwable) {
            // Any throwable from the aspect or the body propagates unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
