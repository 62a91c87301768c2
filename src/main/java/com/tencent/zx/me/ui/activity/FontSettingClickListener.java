package com.tencent.zx.me.ui.activity;

import android.view.View;

import com.tencent.zx.base.aspect.click.DoubleClickAspect;

import unnamed.ARouter;
import unnamed.JoinPointFactory;
import unnamed.ValueProvider;

public class FontSettingClickListener implements View.OnClickListener {

    /**
     * Built once by the static initializer, before any click can arrive.
     */
    private static ValueProvider.Describable onClickJoinPoint = null;

    public final SystemSettingActivity settingActivity;

    // The click is routed through DoubleClickAspect, which decides whether the navigation runs
    @Override
    public void onClick(final View view) {
        try {
            // This listener is both the target and the this-object, and the clicked view is the
            // only argument.
            ValueProvider joinPoint = JoinPointFactory.makeJoinPoint(onClickJoinPoint, this, this, view);
            DoubleClickAspect aspect = DoubleClickAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The closure state order {listener, view, joinPoint} must match the indexes read in
            // FontSettingClickClosure.run.
            aspect.onClickListener(new FontSettingClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables pass up unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    public FontSettingClickListener(final SystemSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }


    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("SystemSettingActivity.java", FontSettingClickListener.class);
        onClickJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "onClick", "com.tencent.zx.me.ui.activity.SystemSettingActivity$1", "android.view.View", "v", "", "void"), 53);
    }

    /**
     * The view and join point are ignored; every call opens the font setting route.
     */
    public static final void navigateToFontSetting(final FontSettingClickListener listener, final View view, final ValueProvider describable) {
        ARouter.getInstance().build("/me/FontSettingActivity").navigation();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }
}
