/*
 * Opens the font setting screen on click, but only by way of DoubleClickAspect. onClick builds a
 * join point from the static part prepared in the static initializer and packs the listener, view
 * and join point into a FontSettingClickClosure. It hands that closure to the aspect, which may or
 * may not proceed into navigateToFontSetting.
 */
package com.tencent.zx.me.ui.activity;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import com.alibaba.android.arouter.launcher.ARouter;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class FontSettingClickListener implements View.OnClickListener {

    /**
     * Built once by initJoinPoints during class initialization, so it is set before any onClick;
     * its signature describes onClick of SystemSettingActivity$1.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    public final SystemSettingActivity settingActivity;

    // The click is routed through DoubleClickAspect, which decides whether the navigation runs
    @Override
    public void onClick(final View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.onClickListener(new FontSettingClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect leaves unchanged, checked ones included, because
            // rethrow sidesteps Java's checked-exception declarations.
            throw rethrow(throwable);
        }
    }

    public FontSettingClickListener(final SystemSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }


    private static void initJoinPoints() {
        Factory factory = new Factory("SystemSettingActivity.java", FontSettingClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.tencent.zx.me.ui.activity.SystemSettingActivity$1", "android.view.View", "v", "", "void"), 53);
    }

    /**
     * None of the parameters is read; they follow the order in which the closure stores them.
     */
    public static final void navigateToFontSetting(final FontSettingClickListener listener, final View view, final JoinPoint describable) {
        ARouter.getInstance().build("/me/FontSettingActivity").navigation();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates; the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }
}
