/*
 * Routes the toolbar back-button click through the double-click aspect before its body runs.
 * onClick builds a join point from the static part made once when the class loads. It packs the
 * listener, view and join point into a ClickClosure and hands it to DoubleClickAspect. When the
 * aspect proceeds, the closure calls performClick, which hides the soft keyboard and finishes the
 * activity.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Toolbar back button listener: hides the soft keyboard and closes the search page.
 */
public class ReadingGuideSearchActivity$1 implements View.OnClickListener {

    public final ReadingGuideSearchActivity activity;

    /**
     * Static part shared by every click; initJoinPoint sets it once in the class initializer,
     * before any onClick can read it.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ReadingGuideSearchActivity.java", ReadingGuideSearchActivity$1.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.tencent.zx.msg.ui.activity.ReadingGuideSearchActivity$1", "android.view.View", "v", "", "void"), 84);
    }

    public ReadingGuideSearchActivity$1(ReadingGuideSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ReadingGuideSearchActivity$1.joinPoint, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            aspect.onClickListener((new ReadingGuideSearchActivity$1$ClickClosure(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect is passed up unchanged, checked ones included, without
            // onClick having to declare them.
            throw rethrow(throwable);
        }
    }

    public static final void performClick(ReadingGuideSearchActivity$1 listener, View view, JoinPoint joinPoint) {
        // Focus is checked first because the window token comes from the focused view; with
        // nothing focused the keyboard step is skipped and the page still closes.
        if (listener.activity.getCurrentFocus() != null) {
            ((InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0);
        }
        listener.activity.finish();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
