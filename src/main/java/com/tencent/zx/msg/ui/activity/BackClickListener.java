/*
 * Back-button listener for the search screen that passes each click through DoubleClickAspect.
 * onClick builds a JoinPoint from the static part created when the class loads, packs the
 * listener, view and join point into a BackClickClosure, and gives it to the aspect. When the
 * closure runs, handleBackClick hides the keyboard and finishes the activity.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Back button listener; clicks are routed through DoubleClickAspect.
public class BackClickListener implements android.view.View.OnClickListener {
    public final AcademyNoticesSearchActivity activity;
    private static JoinPoint.StaticPart onClickPointcut = null;

    static {
        // The static join-point part must exist before the first onClick, which uses it.
        initJoinPoints();
    }
    public BackClickListener(AcademyNoticesSearchActivity activity) {
        this.activity = activity;
    }
    public static final void handleBackClick(BackClickListener listener,android.view.View view, JoinPoint joinPoint){

        // The keyboard is hidden only when a view has focus, because the window token is taken
        // from the focused view.
        if (listener.activity.getCurrentFocus() != null) {
            ((InputMethodManager)listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0);
        }
        listener.activity.finish();

    }
    private static void initJoinPoints() {
        Factory factory = new Factory("AcademyNoticesSearchActivity.java", BackClickListener.class);
        // Describes onClick as a method-execution join point; the signature strings and number are
        // passed to the factory as given.
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.msg.ui.activity.AcademyNoticesSearchActivity$1", "android.view.View", "v", "", "void"), 87);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] state = new Object[3];
            state[0] = this;
            state[1] = view;
            state[2] = joinPoint;
            aspect.onClickListener(new BackClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A checked Throwable from the aspect leaves onClick unwrapped, because onClick cannot
            // declare it.
            throw rethrowUnchecked(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the same throwable is thrown without being
        // wrapped.
        throw (T) throwable;
    }
}
