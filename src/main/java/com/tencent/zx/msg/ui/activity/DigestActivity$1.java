/*
 * Back-button click listener for DigestActivity whose clicks pass through DoubleClickAspect first.
 * onClick builds a join point from the static part prepared in the class initializer. It packs
 * listener, view and join point into a closure and hands it to the aspect, which decides whether
 * and when onClickBody runs.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class DigestActivity$1 implements View.OnClickListener
{
    private static JoinPoint.StaticPart clickJoinPoint = null;

    public final DigestActivity activity;

    /**
     * Runs once when the class loads, so clickJoinPoint is set before any onClick uses it.
     */
    static
    {
        initJoinPoints();
    }

    public DigestActivity$1(DigestActivity activity)
    {
        this.activity = activity;
    }

    private static void initJoinPoints()
    {
        Factory factory = new Factory("DigestActivity.java", DigestActivity$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.msg.ui.activity.DigestActivity$1", "android.view.View", "v", "", "void"), 119);
    }

    // Click body run by the double-click aspect: hides the keyboard and closes the page
    public static final void onClickBody(DigestActivity$1 listener, View view, JoinPoint joinPoint)
    {
        // The focused view supplies the window token for hiding the keyboard; with nothing focused
        // this step is skipped and the page still finishes.
        if (listener.activity.getCurrentFocus() != null)
        {
            ((InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0);
        }
        listener.activity.finish();
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] arguments = { this, view, joinPoint };
            aspect.onClickListener(new DigestActivity$1$AjcClosure1(arguments).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable thrown)
        {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it, because the cast to T is
     * unchecked after erasure. The RuntimeException return type only lets callers write throw; the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
