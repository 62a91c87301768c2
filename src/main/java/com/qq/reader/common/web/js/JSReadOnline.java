package com.qq.reader.common.web.js;

import android.app.Activity;

/** The script object "readonline" of a store page or advert dialog: the screen a book is read from. */
public class JSReadOnline {
    public final Activity activity;

    public JSReadOnline(Activity activity) {
        this.activity = activity;
    }
}
