package com.qq.reader.common.web.js;

import android.app.Activity;

/** The script object "JSContent" a store page or advert dialog is given: the screen the page runs in. */
public class JSContent {
    public final Activity activity;

    public JSContent(Activity activity) {
        this.activity = activity;
    }
}
