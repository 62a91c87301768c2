/*
 * Handles the Finish button on FontSettingActivity's toolbar. Each click goes through
 * DoubleClickAspect, and when the advice proceeds, onClickBody either closes the screen or, if the
 * scale changed, asks for confirmation in a CommonDialog. The dialog's ConfirmClickListener
 * receives this listener so it can reach the activity and its chosen scale.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.tencent.zx.me.R;
import com.tencent.zx.res.view.dialog.CommonDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*finish==>Dialog confirm*/
public class FinishClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Both listeners read the package fields mOriginScale and fontSizeScale through this
     * reference.
     */
    public final FontSettingActivity activity;


    public FinishClickListener(FontSettingActivity fontSettingActivity) {
        this.activity = fontSettingActivity;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FontSettingActivity.java", FinishClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.me.ui.activity.FontSettingActivity$1", "android.view.View", "v", "", "void"), 61);
    }

    public static final void onClickBody(FinishClickListener listener, View view, JoinPoint joinPoint) {
        // Compared with exact float equality, so any difference, even between 1.92 and 2.0, brings
        // up the dialog.
        if (listener.activity.mOriginScale != listener.activity.fontSizeScale) {
            new CommonDialog(listener.activity, listener.activity.getString(R.string.me_setting_font_hint), new ConfirmClickListener(listener)).show();
        } else {
            listener.activity.finish();
        }
    }


    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            aspect.onClickListener(new FinishClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclaredThrowable) {
            throw sneakyThrow(undeclaredThrowable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
