// Stand-in for the Tencent utility WeakReferenceHandler (not served): a Handler that passes each
// message to a callback it holds only weakly, so a queued message does not keep its owner alive.
package com.tencent.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakReferenceHandler extends Handler {

    private final WeakReference<Handler.Callback> callbackRef;

    public WeakReferenceHandler(Handler.Callback callback) {
        this(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper(), callback);
    }

    public WeakReferenceHandler(Looper looper, Handler.Callback callback) {
        super(looper);
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Handler.Callback callback = callbackRef.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
