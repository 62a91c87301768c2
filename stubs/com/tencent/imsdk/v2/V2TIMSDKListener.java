// Stand-in for the Tencent IM SDK (not served): connection and own-profile events of a client.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {}
    public void onConnectSuccess() {}
    public void onConnectFailed(int code, String error) {}
    /** The same user signed in on another client. */
    public void onKickedOffline() {}
    public void onUserSigExpired() {}
    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {}
}
