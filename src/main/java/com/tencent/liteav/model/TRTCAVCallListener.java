/*
 * Callbacks a call engine sends to a call screen: errors, an incoming invitation, a member joining
 * or rejecting, and the call being cancelled, timed out or ended.
 */
package com.tencent.liteav.model;

import java.util.List;

/**
 * Events of the running call for its screen.
 */
public interface TRTCAVCallListener {

    void onError(int code, String msg);

    void onInvited(String sponsor, List<String> userIdList, boolean isFromGroup, int callType);

    void onUserEnter(String userId);

    void onReject(String userId);

    void onCallingCancel();

    void onCallingTimeout();

    void onCallEnd();
}
