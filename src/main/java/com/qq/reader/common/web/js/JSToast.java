package com.qq.reader.common.web.js;

import android.app.Activity;

/** The script object "JSToast" of a store page or advert dialog: the screen its messages show on. */
public class JSToast {
    public final Activity activity;

    public JSToast(Activity activity) {
        this.activity = activity;
    }
}
