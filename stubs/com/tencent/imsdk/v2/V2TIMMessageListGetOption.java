// Stand-in for the Tencent IM SDK (not served): which page of a conversation's history to fetch,
// older or newer than lastMsg (or lastMsgSeq); no anchor = from the newest (older) or oldest (newer).
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {
    public static final int V2TIM_GET_CLOUD_OLDER_MSG = 1;
    public static final int V2TIM_GET_CLOUD_NEWER_MSG = 2;
    public static final int V2TIM_GET_LOCAL_OLDER_MSG = 3;
    public static final int V2TIM_GET_LOCAL_NEWER_MSG = 4;

    int getType = V2TIM_GET_CLOUD_OLDER_MSG;
    String userID;
    String groupID;
    int count = 20;
    V2TIMMessage lastMsg;
    long lastMsgSeq;

    public void setGetType(int getType) { this.getType = getType; }
    public void setUserID(String userID) { this.userID = userID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }
    public void setCount(int count) { this.count = count; }
    public void setLastMsg(V2TIMMessage lastMsg) { this.lastMsg = lastMsg; }
    public void setLastMsgSeq(long lastMsgSeq) { this.lastMsgSeq = lastMsgSeq; }
    public int getGetType() { return getType; }
    public String getUserID() { return userID; }
    public String getGroupID() { return groupID; }
    public int getCount() { return count; }
    public V2TIMMessage getLastMsg() { return lastMsg; }
    public long getLastMsgSeq() { return lastMsgSeq; }
}
