/*
 * Handles the toolbar back button of the audio and video search screen. Each click is wrapped in a
 * join point and handed to DoubleClickAspect as around advice. Only when the aspect proceeds
 * through the closure does onClick_aroundBody0 run, hiding the soft keyboard and finishing the
 * activity. The static join point part is built once at class load and reused for every click.
 */
package com.tencent.zx.academy.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AudioVideoSearchActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart joinPointStaticPart = null;
    public final AudioVideoSearchActivity activity;

    static {
        // Runs in the static initializer so joinPointStaticPart is set before any onClick tries to
        // build a join point from it.
        ajc$preClinit();
    }

    public AudioVideoSearchActivity$1(AudioVideoSearchActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory;
        joinPointStaticPart = (factory = new Factory("AudioVideoSearchActivity.java", AudioVideoSearchActivity$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.tencent.zx.academy.ui.activity.AudioVideoSearchActivity$1",
                "android.view.View", "v", "", "void"), 83);
    }

    /**
     * Hides the soft keyboard if a view has focus, then closes the activity.
     */
    public static final void onClick_aroundBody0(AudioVideoSearchActivity$1 listener, View view, JoinPoint joinPoint) {
        // getCurrentFocus is called twice; this check keeps the second call from dereferencing
        // null when no view holds focus.
        if (listener.activity.getCurrentFocus() != null) {
            ((InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0);
        }
        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            // The order listener, view, join point must match the indexes that
            // AudioVideoSearchActivity$1$AjcClosure1.run reads back.
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.onClickListener(new AudioVideoSearchActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The generic rethrow lets a checked throwable from the advice leave onClick
            // unchanged, without being declared or wrapped.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
