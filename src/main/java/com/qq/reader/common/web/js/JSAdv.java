package com.qq.reader.common.web.js;

import android.os.Handler;

/**
 * The script object "JSAdv" of an advert dialog: the dialog's handler, which closes it (300023) or
 * runs a script callback (90004), and the dialog's own callback for the page's advert messages.
 */
public class JSAdv {
    public final Handler handler;
    public Handler.Callback callback;

    public JSAdv(Handler handler) {
        this.handler = handler;
    }

    public void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }
}
