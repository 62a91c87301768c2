/*
 * A broadcast receiver whose onReceive does nothing, so every delivered broadcast is ignored.
 */
package com.tencent.zx.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Back2FrontBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
