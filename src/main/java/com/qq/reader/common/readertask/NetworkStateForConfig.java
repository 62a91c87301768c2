package com.qq.reader.common.readertask;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;

/**
 * Follows the device's network: whether the reader is online now.
 */
public class NetworkStateForConfig extends BroadcastReceiver {
    public static volatile boolean networkAvailable = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        networkAvailable = Utility.isNetworkAvailable(context);
        Logger.i("NetworkStateForConfig", "network available: " + networkAvailable);
    }
}
