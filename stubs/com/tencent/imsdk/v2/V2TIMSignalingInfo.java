// Stand-in for the Tencent IM SDK (not served): a call invitation (id, inviter, invitees, group, data).
package com.tencent.imsdk.v2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class V2TIMSignalingInfo implements Serializable {
    private String inviteID;
    private String groupID;
    private String inviter;
    private List<String> inviteeList = new ArrayList<>();
    private String data;
    private int timeout;
    private int actionType;

    public String getInviteID() { return inviteID; }
    public void setInviteID(String inviteID) { this.inviteID = inviteID; }
    public String getGroupID() { return groupID; }
    public void setGroupID(String groupID) { this.groupID = groupID; }
    public String getInviter() { return inviter; }
    public void setInviter(String inviter) { this.inviter = inviter; }
    public List<String> getInviteeList() { return inviteeList; }
    public void setInviteeList(List<String> inviteeList) { this.inviteeList = inviteeList; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public int getTimeout() { return timeout; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    /**
     * The SDK names action types with SIGNALING_ACTION_TYPE constants; this stub defines none, so
     * the value is a bare int.
     */
    public int getActionType() { return actionType; }
    public void setActionType(int actionType) { this.actionType = actionType; }
}
