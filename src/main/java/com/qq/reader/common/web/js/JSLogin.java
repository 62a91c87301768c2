package com.qq.reader.common.web.js;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

/** Sends the user to the app's sign-in screen (a reader action that needs an account). */
public class JSLogin {
    public final Activity activity;

    public JSLogin(Activity activity) {
        this.activity = activity;
    }

    public void toLogin() {
        ARouter.getInstance().build("/login/LoginActivity").navigation(activity);
    }
}
