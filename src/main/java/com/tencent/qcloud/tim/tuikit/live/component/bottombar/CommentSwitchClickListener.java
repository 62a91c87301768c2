/*
 * Turns a tap on the comment switch into a flip of the bound layout's mCommentOff flag and a call
 * to its OnCommentSwitchListener. onClick does not run that logic itself. It builds an AspectJ
 * join point from the static part prepared once at class load, packs listener, view and join point
 * into a CommentSwitchClosure, and hands that closure to DoubleClickAspect. onClickBody runs only
 * when the closure's run is invoked.
 */
package com.tencent.qcloud.tim.tuikit.live.component.bottombar;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommentSwitchClickListener implements View.OnClickListener {
    /**
     * Filled once by preClinit in the static initializer, so it is set before any instance's
     * onClick reads it.
     */
    private static JoinPoint.StaticPart joinPoint = null;
    public final LiveBottomToolBarLayout layout;

    static {
        preClinit();
    }

    public CommentSwitchClickListener(LiveBottomToolBarLayout liveBottomToolBarLayout) {
        this.layout = liveBottomToolBarLayout;
    }

    private static void preClinit() {
        Factory joinPointFactory = new Factory("LiveBottomToolBarLayout.java", CommentSwitchClickListener.class);
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.tuikit.live.component.bottombar.LiveBottomToolBarLayout$2", "android.view.View", "v", "", "void"), 70);
    }

    public static final void onClickBody(CommentSwitchClickListener listener, View view, JoinPoint point) {
        // The flag flips before the null check, so it changes even with no switch listener set;
        // for example, false becomes true and a listener, if present, gets open=false.
        listener.layout.mCommentOff = !listener.layout.mCommentOff;
        if (listener.layout.mCommentOff) {
            if (listener.layout.mSwitchListener != null) {
                listener.layout.mSwitchListener.onSwitch(false, "评论已关闭");
            }
        } else if (listener.layout.mSwitchListener != null) {
            listener.layout.mSwitchListener.onSwitch(true, "评论已开启");
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            DoubleClickAspect.aspectOf().onClickListener(new CommentSwitchClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect or the body pass through unchanged, checked ones
            // included.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes unwrapped; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
