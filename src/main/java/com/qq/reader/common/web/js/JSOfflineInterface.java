package com.qq.reader.common.web.js;

import android.app.Activity;
import android.os.Handler;

/**
 * The script object "mclient" of a store page or advert dialog: the screen, the handler of the
 * page's holder and the tag the holder is registered under (HandlerManager).
 */
public class JSOfflineInterface {
    public final Activity activity;
    public final Handler handler;
    public final String tag;

    public JSOfflineInterface(Activity activity, Handler handler, String tag) {
        this.activity = activity;
        this.handler = handler;
        this.tag = tag;
    }
}
