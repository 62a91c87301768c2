// Stand-in for the Tencent IM SDK (not served): the user's friend requests, incoming and outgoing.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendApplicationResult {
    private final int unreadCount;
    private final List<V2TIMFriendApplication> friendApplicationList;

    V2TIMFriendApplicationResult(int unreadCount, List<V2TIMFriendApplication> list) {
        this.unreadCount = unreadCount;
        this.friendApplicationList = list;
    }

    public int getUnreadCount() { return unreadCount; }
    public List<V2TIMFriendApplication> getFriendApplicationList() { return friendApplicationList; }
}
