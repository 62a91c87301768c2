package com.qq.reader.common.web.js;

import android.app.Activity;

/** The script object "JSSns" of a store page or advert dialog: the screen it shares from. */
public class JSSns {
    public final Activity activity;

    public JSSns(Activity activity) {
        this.activity = activity;
    }
}
