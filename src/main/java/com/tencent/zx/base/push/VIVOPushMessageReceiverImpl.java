package com.tencent.zx.base.push;

/**
 * Vivo push: the payload of a tapped vivo notification, which vivo hands over outside the launch
 * intent; OfflineMessageDispatcher reads it. The vivo push stand-in delivers none.
 */
public class VIVOPushMessageReceiverImpl {

    private static String sParams;

    public static String getParams() {
        return sParams;
    }
}
