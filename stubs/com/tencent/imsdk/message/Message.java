// Stand-in for the Tencent IM SDK (not served): the stored message behind a V2TIMMessage (its
// private field "message"). The app builds these by hand from server records and writes msgID,
// faceUrl, nickName, nameCard, clientTime and serverTime by reflection, so those names stay.
// Times are in seconds. One Message is shared by every user who sees it in the in-memory cloud.
package com.tencent.imsdk.message;

import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Message implements Serializable {
    public static final int MESSAGE_TYPE_C2C = 1;
    public static final int MESSAGE_TYPE_GROUP = 2;

    private String msgID;
    private long seq;
    private long random;
    private int messageType;
    private String groupID;
    private String senderUserID;
    private String receiverUserID;
    private String nickName;
    private String nameCard;
    private String faceUrl;
    private long clientTime;
    private long serverTime;
    private int status = 1;
    private int priority;
    private boolean needReadReceipt;
    private boolean excludedFromUnreadCount;
    private String cloudCustomData;
    private String localCustomData;
    private int localCustomInt;
    private List<String> groupAtUserList = new ArrayList<>();
    private V2TIMOfflinePushInfo offlinePushInfo;
    private List<MessageBaseElement> messageBaseElements = new ArrayList<>();

    public String getMsgID() { return msgID; }
    public void setMsgID(String msgID) { this.msgID = msgID; }
    public long getSeq() { return seq; }
    public void setSeq(long seq) { this.seq = seq; }
    public long getRandom() { return random; }
    public void setRandom(long random) { this.random = random; }
    public int getMessageType() { return messageType; }
    public void setMessageType(int messageType) { this.messageType = messageType; }
    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }
    public String getSenderUserID() { return senderUserID; }
    public void setSenderUserID(String senderUserID) { this.senderUserID = senderUserID; }
    public String getReceiverUserID() { return receiverUserID; }
    public void setReceiverUserID(String receiverUserID) { this.receiverUserID = receiverUserID; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getNameCard() { return nameCard; }
    public void setNameCard(String nameCard) { this.nameCard = nameCard; }
    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
    public long getClientTime() { return clientTime; }
    public void setClientTime(long clientTime) { this.clientTime = clientTime; }
    public long getServerTime() { return serverTime; }
    public void setServerTime(long serverTime) { this.serverTime = serverTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public boolean isNeedReadReceipt() { return needReadReceipt; }
    public void setNeedReadReceipt(boolean needReadReceipt) { this.needReadReceipt = needReadReceipt; }
    public boolean isExcludedFromUnreadCount() { return excludedFromUnreadCount; }
    public void setExcludedFromUnreadCount(boolean excluded) { this.excludedFromUnreadCount = excluded; }
    public String getCloudCustomData() { return cloudCustomData; }
    public void setCloudCustomData(String cloudCustomData) { this.cloudCustomData = cloudCustomData; }
    public String getLocalCustomData() { return localCustomData; }
    public void setLocalCustomData(String localCustomData) { this.localCustomData = localCustomData; }
    public int getLocalCustomInt() { return localCustomInt; }
    public void setLocalCustomInt(int localCustomInt) { this.localCustomInt = localCustomInt; }
    public List<String> getGroupAtUserList() { return groupAtUserList; }
    public void setGroupAtUserList(List<String> list) { this.groupAtUserList = list == null ? new ArrayList<>() : list; }
    public V2TIMOfflinePushInfo getOfflinePushInfo() { return offlinePushInfo; }
    public void setOfflinePushInfo(V2TIMOfflinePushInfo offlinePushInfo) { this.offlinePushInfo = offlinePushInfo; }
    public List<MessageBaseElement> getMessageBaseElements() { return messageBaseElements; }
    public void setMessageBaseElements(List<MessageBaseElement> elements) {
        this.messageBaseElements = elements == null ? new ArrayList<>() : elements;
    }
}
