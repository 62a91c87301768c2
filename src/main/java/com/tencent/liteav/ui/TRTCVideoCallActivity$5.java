/*
 * Accepts an incoming call from the call screen. onClick wraps the listener, the view and a new
 * join point in a closure and passes it to DoubleClickAspect. When the aspect runs the closure,
 * onClick_aroundBody0 silences the vibrator and ringtone, accepts through the call object, and
 * switches the activity to its calling view.
 */
package com.tencent.liteav.ui;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TRTCVideoCallActivity$5 implements View.OnClickListener
{
    /**
     * Built once by the static initializer and reused for every click on any instance.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    public final TRTCVideoCallActivity activity;

    static {
        initJoinPoints();
    }

    public TRTCVideoCallActivity$5(final TRTCVideoCallActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        final Factory joinPointFactory = new Factory("TRTCVideoCallActivity.java", TRTCVideoCallActivity$5.class);
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.tencent.liteav.ui.TRTCVideoCallActivity$5", "android.view.View", "v", "", "void"), 596);
    }

    public static final void onClick_aroundBody0(final TRTCVideoCallActivity$5 trtcVideoCallActivity$5, final View view, final JoinPoint valueProvider) {
        trtcVideoCallActivity$5.activity.mVibrator.cancel();
        trtcVideoCallActivity$5.activity.mRingtone.stop();
        trtcVideoCallActivity$5.activity.mITRTCAVCall.accept();
        // Unlike the reject handler, the activity stays open and only changes its view after
        // accepting.
        trtcVideoCallActivity$5.activity.showCallingView();
    }
    
    @Override
    public void onClick(final View view) {
        try {
            final JoinPoint valueProvider = Factory.makeJP(joinPointStaticPart, (Object)this, (Object)this, view);
            final DoubleClickAspect aspectOf = DoubleClickAspect.aspectOf();
            final Object[] state = { this, view, valueProvider };
            // The body runs only when the aspect runs this closure.
            aspectOf.onClickListener(new TRTCVideoCallActivity$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        }
        catch (final Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
