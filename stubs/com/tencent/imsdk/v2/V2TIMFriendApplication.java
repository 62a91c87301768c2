// Stand-in for the Tencent IM SDK (not served): a friend request, seen by the receiver (type 1,
// come in) or by its sender (type 2, send out). getUserID is the other party.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMFriendApplication implements Serializable {
    public static final int V2TIM_FRIEND_APPLICATION_COME_IN = 1;
    public static final int V2TIM_FRIEND_APPLICATION_SEND_OUT = 2;
    public static final int V2TIM_FRIEND_APPLICATION_BOTH = 3;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE = 0;
    public static final int V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD = 1;

    String userID;
    String nickname;
    String faceUrl;
    long addTime;
    String addSource;
    String addWording;
    int type;

    public String getUserID() { return userID; }
    public String getNickname() { return nickname; }
    public String getFaceUrl() { return faceUrl; }
    public long getAddTime() { return addTime; }
    public String getAddSource() { return addSource; }
    public String getAddWording() { return addWording; }
    public int getType() { return type; }
}
