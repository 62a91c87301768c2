/*
 * Back-button listener for GroupMsgLookActivity whose click goes through DoubleClickAspect before
 * the real work runs. The class initializer prepares one static join-point part. Each onClick
 * builds a join point from it, wraps this listener, the view and that join point in an
 * AjcClosure1, and hands the closure to the aspect. When the closure runs, it calls onClickBody,
 * which hides the soft keyboard and finishes the activity.
 */
package com.tencent.zx.msg.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class GroupMsgLookActivity$1 implements View.OnClickListener {
    private static JoinPoint.StaticPart clickJoinPoint;
    public final GroupMsgLookActivity activity;

    static {
        initJoinPoints();
    }

    public GroupMsgLookActivity$1(GroupMsgLookActivity activity) {
        this.activity = activity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GroupMsgLookActivity.java", GroupMsgLookActivity$1.class);
        // 指定在onClickListner执行点
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1",
                "onClick", "com.tencent.zx.msg.ui.activity.GroupMsgLookActivity$1", "android.view.View", "v",
                "", "void"), 104);
    }

    public static final void onClickBody(GroupMsgLookActivity$1 listener, View view, JoinPoint joinPoint) {
        // getCurrentFocus is null when no view has focus, so the keyboard is hidden only when
        // there is a focused view whose window token can be passed.
        if (listener.activity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) listener.activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(listener.activity.getCurrentFocus().getWindowToken(), 0);
        }

        listener.activity.finish();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            // 获取到连接点后, 拿到链式结构去拦截点击
            DoubleClickAspect doubleRateClickTracker = DoubleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            doubleRateClickTracker.onClickListener(
                    new GroupMsgLookActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onClick cannot declare checked exceptions, so rethrow lets any throwable from the
            // aspect leave unchanged.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
