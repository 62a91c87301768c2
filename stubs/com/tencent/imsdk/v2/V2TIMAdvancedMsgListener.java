// Stand-in for the Tencent IM SDK (not served): message events of a client.
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {}
    /** The peer of a one-to-one chat has read up to receipt.getTimestamp(). */
    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {}
    /** Group members sent read receipts for the user's messages. */
    public void onRecvMessageReadReceipts(List<V2TIMMessageReceipt> receiptList) {}
    public void onRecvMessageRevoked(String msgID) {}
}
