/*
 * Handles the back-button click for SignUpSearchActivity. onClick does not run the click logic
 * itself: it builds an AspectJ join point, packs itself, the view and the join point into an
 * AjcClosure1, and hands that closure to DoubleClickAspect.onClickListener. If the advice
 * proceeds, the closure calls onClickBody, which hides the soft keyboard for the focused view and
 * then finishes the activity.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class SignUpSearchActivity$1 implements View.OnClickListener {
    public final SignUpSearchActivity activity;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory jpFacs = new Factory("SignUpSearchActivity.java", SignUpSearchActivity$1.class);
        clickJoinPoint = jpFacs.makeSJP("method-execution", jpFacs.makeMethodSig("1", "onClick", "com.tencent.zx.msg.ui.activity.SignUpSearchActivity$1", "android.view.View", "v", "", "void"), 84);
    }

    public SignUpSearchActivity$1(SignUpSearchActivity activity2) {
        this.activity = activity2;
    }

    public static final void onClickBody(SignUpSearchActivity$1 listener, View v, JoinPoint jp) {
        // The window token is read from the focused view, so the keyboard is hidden only when a
        // view actually holds focus; finish runs either way.
        if (listener.activity.getCurrentFocus() != null) {
            ((InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0);
        }
        listener.activity.finish();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] args = {this, v, jp};
            aspect.onClickListener(new SignUpSearchActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow casts through a type parameter, so a checked Throwable from the advice
            // leaves onClick unwrapped even though onClick declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
