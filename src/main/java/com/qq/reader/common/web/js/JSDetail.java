package com.qq.reader.common.web.js;

import android.app.Activity;

/** The script object "JSDetail" of a store page or advert dialog: the screen a book's detail opens from. */
public class JSDetail {
    public final Activity activity;

    public JSDetail(Activity activity) {
        this.activity = activity;
    }
}
