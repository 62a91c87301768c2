/*
 * Handles the back button of the books video toolbar. Each click is wrapped with a join point and
 * a closure and passed to DoubleClickAspect, which decides whether the closure runs. The closure
 * calls onClick_aroundBody0, which closes the activity only when mAgentManager.canBack() returns
 * false, and hides the keyboard first. The static join-point description is built once, when the
 * class initialises.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.tencent.zx.base.util.SoftInputUtil;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class BooksVideoViewActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * The click body uses this to reach mAgentManager and mBinding, so both must be set before the
     * first click.
     */
    public final BooksVideoViewActivity activity;

    static {
        initJoinPoints();
    }

    public BooksVideoViewActivity$1(BooksVideoViewActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BooksVideoViewActivity.java", BooksVideoViewActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.me.ui.activity.BooksVideoViewActivity$1", "android.view.View", "v", "", "void"), 125);
    }

    public static final void onClick_aroundBody0(BooksVideoViewActivity$1 listener, View view, JoinPoint joinPoint) {
        // If canBack() is true, nothing happens here.
        if (!listener.activity.mAgentManager.canBack()) {
            SoftInputUtil.hideSoftInput(listener.activity, listener.activity.mBinding.wvWebview);
            listener.activity.finish();
        }
    }

    // The click is routed through DoubleClickAspect before the body runs.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            // The array order here must match what BooksVideoViewActivity$1$AjcClosure1.run
            // unpacks. If the aspect never proceeds, the body does not run.
            DoubleClickAspect.aspectOf().onClickListener(new BooksVideoViewActivity$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
