/*
 * Opens the bound layout's text input dialog on tap. As with the comment switch, onClick only
 * builds a join point from the static part prepared at class load. It then hands an
 * OpenInputClosure over listener, view and join point to DoubleClickAspect, and showInputMsgDialog
 * runs only if that closure is run.
 */
package com.tencent.qcloud.tim.tuikit.live.component.bottombar;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OpenInputClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPoint = null;
    public final LiveBottomToolBarLayout layout;

    static {
        preClinit();
    }

    public OpenInputClickListener(LiveBottomToolBarLayout liveBottomToolBarLayout) {
        this.layout = liveBottomToolBarLayout;
    }

    private static void preClinit() {
        Factory joinPointFactory = new Factory("LiveBottomToolBarLayout.java", OpenInputClickListener.class);
        // Built once here and shared by every instance; each click pairs it with that click's view
        // in makeJP.
        joinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.tencent.qcloud.tim.tuikit.live.component.bottombar.LiveBottomToolBarLayout$1", "android.view.View", "view", "", "void"), 63);
    }

    public static final void onClickBody(OpenInputClickListener listener, View view, JoinPoint point) {
        listener.layout.showInputMsgDialog();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            DoubleClickAspect.aspectOf().onClickListener(new OpenInputClosure(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect or the dialog pass through unchanged, checked ones
            // included.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
