package com.qq.reader.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A receiver that ignores broadcasts without an intent and hands the others to onReceiveIntent. */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            onReceiveIntent(context, intent);
        }
    }

    public abstract void onReceiveIntent(Context context, Intent intent);
}
