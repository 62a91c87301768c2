/*
 * Handles the delete button of AddReflectionActivity. Each click is wrapped with its view and a
 * join point in a closure and passed to DoubleClickAspect. Only when that closure runs does the
 * body open the activity's delete confirmation dialog.
 */
package com.tencent.zx.academy.ui.activity;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class AddReflectionActivity$2 implements View.OnClickListener {
    public final AddReflectionActivity activity;

    private static JoinPoint.StaticPart joinPoint = null;

    static {
        ajc$preClinit();
    }

    public AddReflectionActivity$2(AddReflectionActivity activity) {
        this.activity = activity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AddReflectionActivity.java", AddReflectionActivity$2.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.academy.ui.activity.AddReflectionActivity$2", "android.view.View", "view", "", "void"), 125);
    }

    public static final void onClick_aroundBody0(AddReflectionActivity$2 listener, View view, JoinPoint thisJoinPoint) {
        // initDialog is package-private, so this listener has to stay in the activity's package to
        // call it.
        listener.activity.initDialog();
    }

    @Override
    public void onClick(View view) {
        try {
            // Routes the click through DoubleClickAspect before running the handler body.
            JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] state = {this, view, point};
            aspect.onClickListener(new AddReflectionActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked exceptions thrown along the aspect path pass through unwrapped by way of the
            // generic cast in sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
