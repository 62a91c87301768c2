package com.qq.reader.common.web.js;

import android.app.Activity;

/** The script object "JSAddToShelf" of a store page or advert dialog: the screen a book is put on the shelf from. */
public class JSAddToBookShelf {
    public final Activity activity;

    public JSAddToBookShelf(Activity activity) {
        this.activity = activity;
    }
}
