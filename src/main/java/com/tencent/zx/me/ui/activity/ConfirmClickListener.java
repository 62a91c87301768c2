/*
 * Handles the confirm button of the font-size dialog. Each click is routed through
 * DoubleClickAspect, and when that advice proceeds, onClickBody closes the activities held by
 * ActivityManager, stores the chosen scale and opens the splash route. It reads the scale through
 * the FinishClickListener it was built with, which holds the FontSettingActivity.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.aspect.click.DoubleClickAspect;
import com.tencent.zx.base.manager.ActivityManager;

import com.alibaba.android.arouter.launcher.ARouter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*确认后保存字体比例并重启应用*/
public class ConfirmClickListener implements View.OnClickListener {
    /**
     * Built once in the static block and shared by every click; each JoinPoint made in onClick
     * points at this signature.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }

    public final FinishClickListener finishListener;


    public ConfirmClickListener(FinishClickListener finishClickListener) {
        this.finishListener = finishClickListener;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FontSettingActivity.java", ConfirmClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.me.ui.activity.FontSettingActivity$1$1", "android.view.View", "v", "", "void"), 65);
    }

    /**
     * Saves fontSizeScale as a Float under font_size_proportion, which is the same key and type
     * that FontSettingActivity.initView reads back with its (Float) cast.
     */
    public static final void onClickBody(ConfirmClickListener listener, View view, JoinPoint joinPoint) {
        ActivityManager.getInstance().finishAllActivity();
        SPUtils.put(listener.finishListener.activity, "font_size_proportion", Float.valueOf(listener.finishListener.activity.fontSizeScale));
        ARouter.getInstance().build("/main/SplashActivity").navigation();
    }


    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            // The body runs only if the around advice proceeds, which calls
            // ConfirmClickClosure.run with this listener, the view and the join point.
            aspect.onClickListener(new ConfirmClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclaredThrowable) {
            throw sneakyThrow(undeclaredThrowable);
        }
    }

    /**
     * Rethrows any Throwable without declaring it; the RuntimeException return type only lets
     * callers write throw in front, since it never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
