package com.qq.reader.common.web.js;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.ReadCallback;

/** Sends the user to the app's sign-in screen (a reader action that needs an account). */
public class JSLogin {
    public final Activity activity;

    /** The page's holder, told where to go once the user has signed in. */
    public ReadCallback loginListener;

    public JSLogin(Activity activity) {
        this.activity = activity;
    }

    public void setLoginListener(ReadCallback listener) {
        this.loginListener = listener;
    }

    public void toLogin() {
        ARouter.getInstance().build("/login/LoginActivity").navigation(activity);
    }
}
