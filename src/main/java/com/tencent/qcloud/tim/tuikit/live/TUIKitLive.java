package com.tencent.qcloud.tim.tuikit.live;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Entry of the live kit; it runs in the chat kit's session.
 */
public class TUIKitLive {

    public static Context getAppContext() {
        return TUIKit.getAppContext();
    }
}
