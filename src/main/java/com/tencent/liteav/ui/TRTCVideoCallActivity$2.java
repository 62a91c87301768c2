/*
 * Toggles microphone mute on the call screen. onClick does no work itself. It builds a join point
 * for the click, packs this listener, the view and the join point into a closure, and hands that
 * closure to DoubleClickAspect. The toggle in onClick_aroundBody0 runs when the aspect runs the
 * closure. The shared state is the activity's isMuteMic flag, which is flipped and then pushed to
 * the call, the mute icon and a toast.
 */
package com.tencent.liteav.ui;

import android.view.View;

import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TRTCVideoCallActivity$2 implements View.OnClickListener
{
    /**
     * Set once by the static initializer and shared by all instances, since it describes the
     * onClick method rather than one click.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    public final TRTCVideoCallActivity activity;

    static {
        initJoinPoints();
    }

    public TRTCVideoCallActivity$2(final TRTCVideoCallActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        final Factory joinPointFactory = new Factory("TRTCVideoCallActivity.java", TRTCVideoCallActivity$2.class);
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.tencent.liteav.ui.TRTCVideoCallActivity$2", "android.view.View", "v", "", "void"), 476);
    }

    public static final void onClick_aroundBody0(final TRTCVideoCallActivity$2 trtcVideoCallActivity$2, final View view, final JoinPoint valueProvider) {
        // The flag is flipped before use so the three lines below agree. For example, false
        // becomes true, giving setMicMute(true), an activated icon and the open_silent toast.
        trtcVideoCallActivity$2.activity.isMuteMic = !trtcVideoCallActivity$2.activity.isMuteMic;
        trtcVideoCallActivity$2.activity.mITRTCAVCall.setMicMute(trtcVideoCallActivity$2.activity.isMuteMic);
        trtcVideoCallActivity$2.activity.mMuteImg.setActivated(trtcVideoCallActivity$2.activity.isMuteMic);
        ToastUtil.toastLongMessage(trtcVideoCallActivity$2.activity.getString(trtcVideoCallActivity$2.activity.isMuteMic ? R.string.open_silent : R.string.close_silent));
    }
    
    @Override
    public void onClick(final View view) {
        try {
            final JoinPoint valueProvider = Factory.makeJP(joinPointStaticPart, (Object)this, (Object)this, view);
            final DoubleClickAspect aspectOf = DoubleClickAspect.aspectOf();
            final Object[] state = { this, view, valueProvider };
            aspectOf.onClickListener(new TRTCVideoCallActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        }
        catch (final Throwable throwable) {
            // A checked or unchecked throwable leaves onClick unwrapped, exactly as thrown.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // T is inferred at the call site and the cast is erased, so nothing is wrapped. The return
        // type only lets the caller write throw.
        throw (T) thrown;
    }
}
