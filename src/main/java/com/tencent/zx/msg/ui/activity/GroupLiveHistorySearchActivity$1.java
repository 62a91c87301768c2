/*
 * Back-button listener for the history search screen. onClick does not act directly. It builds a
 * join point and a closure holding the listener, view and join point, and passes them to
 * DoubleClickAspect.onClickListener, which may run the closure. The closure then calls
 * handleClick, which hides the soft keyboard from the focused view and finishes the activity.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class GroupLiveHistorySearchActivity$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every click of every instance.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    public final GroupLiveHistorySearchActivity activity;

    static {
        GroupLiveHistorySearchActivity$1.initJoinPoints();
    }

    public GroupLiveHistorySearchActivity$1(GroupLiveHistorySearchActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GroupLiveHistorySearchActivity.java", GroupLiveHistorySearchActivity$1.class);
        // Describes onClick(View v) returning void as a method-execution join point.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.msg.ui.activity.GroupLiveHistorySearchActivity$1", "android.view.View", "v", "", "void"), 83);
    }

    public static final void handleClick(GroupLiveHistorySearchActivity$1 listener, View view, JoinPoint joinPoint) {
        // A window token is needed to hide the keyboard, so the keyboard is only hidden when some
        // view has focus.
        if (listener.activity.getCurrentFocus() != null) {
            ((InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0);
        }
        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            // The order must match the indexes AjcClosure1.run reads: listener, view, join point.
            Object[] states = {this, view, joinPoint};
            aspect.onClickListener(new GroupLiveHistorySearchActivity$1$AjcClosure1(states).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Passes on whatever the aspect or click handler threw, with its original type,
            // without wrapping it.
            throw rethrow(thrown);
        }
    }

    // Rethrows any Throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw ((T) thrown);
    }
}
