/*
 * Toggles hands-free audio on the call screen. The click first goes through DoubleClickAspect:
 * onClick wraps this listener, the view and a new join point in a closure, and the body in
 * onClick_aroundBody0 runs when the aspect runs that closure. The activity's isHandsFree flag is
 * the shared state. It is flipped, then applied to the call object and the hands-free icon, and
 * reported in a toast.
 */
package com.tencent.liteav.ui;

import android.view.View;

import com.tencent.qcloud.tim.tuikit.live.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TRTCVideoCallActivity$3 implements View.OnClickListener
{
    /**
     * Built once in the static initializer, so every instance and every click reuses the same
     * signature description.
     */
    private static JoinPoint.StaticPart joinPointStaticPart = null;

    public final TRTCVideoCallActivity activity;

    static {
        initJoinPoints();
    }

    public TRTCVideoCallActivity$3(final TRTCVideoCallActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        final Factory joinPointFactory = new Factory("TRTCVideoCallActivity.java", TRTCVideoCallActivity$3.class);
        joinPointStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.tencent.liteav.ui.TRTCVideoCallActivity$3", "android.view.View", "v", "", "void"), 485);
    }

    public static final void onClick_aroundBody0(final TRTCVideoCallActivity$3 trtcVideoCallActivity$3, final View view, final JoinPoint valueProvider) {
        // The flag is flipped first so the call, the icon and the toast all read the new value.
        // For example, true becomes false, giving setHandsFree(false), a deactivated icon and the
        // use_handset toast.
        trtcVideoCallActivity$3.activity.isHandsFree = !trtcVideoCallActivity$3.activity.isHandsFree;
        trtcVideoCallActivity$3.activity.mITRTCAVCall.setHandsFree(trtcVideoCallActivity$3.activity.isHandsFree);
        trtcVideoCallActivity$3.activity.mHandsfreeImg.setActivated(trtcVideoCallActivity$3.activity.isHandsFree);
        ToastUtil.toastLongMessage(trtcVideoCallActivity$3.activity.getString(trtcVideoCallActivity$3.activity.isHandsFree ? R.string.use_speakers : R.string.use_handset));
    }
    
    @Override
    public void onClick(final View view) {
        try {
            // The listener is passed as both this and target of the join point, with the clicked
            // view as its single argument.
            final JoinPoint valueProvider = Factory.makeJP(joinPointStaticPart, (Object)this, (Object)this, view);
            final DoubleClickAspect aspectOf = DoubleClickAspect.aspectOf();
            final Object[] state = { this, view, valueProvider };
            aspectOf.onClickListener(new TRTCVideoCallActivity$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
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
