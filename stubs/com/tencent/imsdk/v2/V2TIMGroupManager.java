// Stand-in for the Tencent IM SDK (not served): groups of one client against V2TIMCloud: create, join,
// quit, dismiss, profile and custom info, members with roles (400 owner, 300 admin, 200 member) and
// name cards, paged member lists, invite and kick. Each change fires the group listeners of every
// member's client. Owner and admins change a group's profile (any member of a "Work" group may).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    static final int MEMBER_PAGE = 100;

    private final V2TIMManager im;

    V2TIMGroupManager(V2TIMManager im) {
        this.im = im;
    }

    /** Call with LOCK held: adds a member and shows the group's conversation to them. */
    private static V2TIMGroupMemberFullInfo addMember(V2TIMCloud.Group g, String userID, int role) {
        V2TIMCloud.user(userID);
        V2TIMGroupMemberFullInfo m = new V2TIMGroupMemberFullInfo();
        m.userID = userID;
        m.role = role;
        m.joinTime = V2TIMCloud.now();
        g.members.put(userID, m);
        V2TIMCloud.Conv c = V2TIMCloud.conv(userID, "group_" + g.info.groupID);
        c.order = V2TIMCloud.tick();
        c.shown = true;
        return m;
    }

    /** Posts an event to the group listeners of the given users' clients. */
    private static void fire(List<String> users, java.util.function.Consumer<V2TIMGroupListener> event) {
        for (String u : users) {
            for (V2TIMManager c : V2TIMCloud.clientsOf(u)) {
                c.fireGroup(event);
            }
        }
    }

    private static void fireNewConversation(List<String> users, String groupID) {
        for (String u : users) {
            for (V2TIMManager c : V2TIMCloud.clientsOf(u)) {
                c.conversationManager.fireChanged("group_" + groupID, true);
            }
        }
    }

    /** Creates a group owned by the signed-in user; an empty groupID gets a new one (given to the callback). */
    public void createGroup(V2TIMGroupInfo info, List<V2TIMCreateGroupMemberInfo> memberList, V2TIMValueCallback<String> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        String groupID = info.groupID;
        List<String> invited = new ArrayList<>();
        V2TIMGroupMemberInfo op;
        synchronized (V2TIMCloud.LOCK) {
            if (groupID == null || groupID.isEmpty()) {
                groupID = V2TIMCloud.nextId("group");
            } else if (V2TIMCloud.groups.containsKey(groupID)) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_ID_IN_USE, "group ID in use");
                return;
            }
            V2TIMCloud.Group g = new V2TIMCloud.Group();
            V2TIMGroupInfo s = g.info;
            s.groupID = groupID;
            s.groupType = info.groupType == null ? V2TIMManager.GROUP_TYPE_WORK : info.groupType;
            s.groupName = info.groupName;
            s.notification = info.notification;
            s.introduction = info.introduction;
            s.faceUrl = info.faceUrl;
            s.groupAddOpt = info.groupAddOpt;
            s.allMuted = info.allMuted;
            s.customInfo.putAll(info.customInfo);
            s.owner = me;
            s.createTime = s.lastInfoTime = V2TIMCloud.now();
            V2TIMCloud.groups.put(groupID, g);
            addMember(g, me, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER);
            if (memberList != null) {
                for (V2TIMCreateGroupMemberInfo m : memberList) {
                    if (m.getUserID() != null && !g.members.containsKey(m.getUserID())) {
                        addMember(g, m.getUserID(), m.getRole());
                        invited.add(m.getUserID());
                    }
                }
            }
            op = V2TIMCloud.memberView(g, me, null);
        }
        String id = groupID;
        V2TIMCloud.done(callback, id);
        fire(Collections.singletonList(me), l -> l.onGroupCreated(id));
        if (!invited.isEmpty()) {
            List<V2TIMGroupMemberInfo> list = members(id, invited);
            fire(invited, l -> l.onMemberInvited(id, op, list));
        }
        List<String> all = new ArrayList<>(invited);
        all.add(me);
        fireNewConversation(all, id);
    }

    private static List<V2TIMGroupMemberInfo> members(String groupID, List<String> userIDs) {
        List<V2TIMGroupMemberInfo> list = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.groups.get(groupID);
            for (String u : userIDs) {
                list.add(V2TIMCloud.memberView(g, u, null));
            }
        }
        return list;
    }

    /**
     * This stub adds the caller at once under every add option except forbid, and only a Work
     * group refuses; in the SDK, a group whose add option requires approval turns a join into an
     * application that the owner and admins must accept.
     */
    void join(String groupID, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<String> all;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
            if (g == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            if (g.members.containsKey(me)) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_ALREADY_MEMBER, "already a member");
                return;
            }
            if (g.info.groupAddOpt == V2TIMGroupInfo.V2TIM_GROUP_ADD_FORBID
                    || V2TIMManager.GROUP_TYPE_WORK.equals(g.info.groupType)) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_NO_PERMISSION, "group can only be joined by invitation");
                return;
            }
            addMember(g, me, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
            all = new ArrayList<>(g.members.keySet());
        }
        V2TIMCloud.done(callback);
        List<V2TIMGroupMemberInfo> list = members(groupID, Collections.singletonList(me));
        fire(all, l -> l.onMemberEnter(groupID, list));
        fireNewConversation(Collections.singletonList(me), groupID);
    }

    void quit(String groupID, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<String> rest;
        V2TIMGroupMemberInfo leaving;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
            if (g == null || !g.members.containsKey(me)) {
                V2TIMCloud.fail(callback, g == null ? V2TIMCloud.ERR_GROUP_NOT_FOUND : V2TIMCloud.ERR_NO_PERMISSION,
                        g == null ? "group not found" : "not a group member");
                return;
            }
            if (me.equals(g.info.owner) && !V2TIMManager.GROUP_TYPE_WORK.equals(g.info.groupType)) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_OWNER_CANNOT_QUIT, "the owner can't quit");
                return;
            }
            leaving = V2TIMCloud.memberView(g, me, null);
            g.members.remove(me);
            g.recvOpt.remove(me);
            rest = new ArrayList<>(g.members.keySet());
        }
        V2TIMCloud.done(callback);
        fire(rest, l -> l.onMemberLeave(groupID, leaving));
        fire(Collections.singletonList(me), l -> l.onQuitFromGroup(groupID));
    }

    void dismiss(String groupID, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<String> all;
        V2TIMGroupMemberInfo op;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
            if (g == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            if (!me.equals(g.info.owner)) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_NO_PERMISSION, "only the owner dismisses a group");
                return;
            }
            op = V2TIMCloud.memberView(g, me, null);
            all = new ArrayList<>(g.members.keySet());
            V2TIMCloud.groups.remove(groupID);
        }
        V2TIMCloud.done(callback);
        fire(all, l -> l.onGroupDismissed(groupID, op));
    }

    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMGroupInfo> list = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            for (V2TIMCloud.Group g : V2TIMCloud.groups.values()) {
                if (g.members.containsKey(me)) {
                    list.add(V2TIMCloud.groupView(g, me));
                }
            }
        }
        V2TIMCloud.done(callback, list);
    }

    /** One result per ID asked; a group that doesn't exist has code 10010 and an info holding only its ID. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMGroupInfoResult> list = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            for (String id : groupIDList) {
                V2TIMCloud.Group g = V2TIMCloud.liveGroup(id);
                if (g == null) {
                    V2TIMGroupInfo empty = new V2TIMGroupInfo();
                    empty.groupID = id;
                    list.add(new V2TIMGroupInfoResult(V2TIMCloud.ERR_GROUP_NOT_FOUND, "group not found", empty));
                } else {
                    list.add(new V2TIMGroupInfoResult(0, "", V2TIMCloud.groupView(g, me)));
                }
            }
        }
        V2TIMCloud.done(callback, list);
    }

    /** Changes the fields whose setters were called on info (custom info keys are merged). */
    public void setGroupInfo(V2TIMGroupInfo info, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        String groupID = info.groupID;
        List<V2TIMGroupChangeInfo> changes = new ArrayList<>();
        List<String> all;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
            if (g == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            int role = V2TIMCloud.role(g, me);
            boolean work = V2TIMManager.GROUP_TYPE_WORK.equals(g.info.groupType);
            if (role == 0 || (!work && role < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN)) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_NO_PERMISSION, "no permission to change the group");
                return;
            }
            V2TIMGroupInfo s = g.info;
            for (int type : info.modified) {
                switch (type) {
                    case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NAME:
                        s.groupName = info.groupName;
                        changes.add(new V2TIMGroupChangeInfo(type, null, info.groupName));
                        break;
                    case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_INTRODUCTION:
                        s.introduction = info.introduction;
                        changes.add(new V2TIMGroupChangeInfo(type, null, info.introduction));
                        break;
                    case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_NOTIFICATION:
                        s.notification = info.notification;
                        changes.add(new V2TIMGroupChangeInfo(type, null, info.notification));
                        break;
                    case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_FACE_URL:
                        s.faceUrl = info.faceUrl;
                        changes.add(new V2TIMGroupChangeInfo(type, null, info.faceUrl));
                        break;
                    case V2TIMGroupChangeInfo.V2TIM_GROUP_INFO_CHANGE_TYPE_CUSTOM:
                        if (info.customInfo != null) {
                            for (Map.Entry<String, byte[]> e : info.customInfo.entrySet()) {
                                s.customInfo.put(e.getKey(), e.getValue());
                                changes.add(new V2TIMGroupChangeInfo(type, e.getKey(),
                                        e.getValue() == null ? null : new String(e.getValue())));
                            }
                        }
                        break;
                    case 100:
                        s.groupAddOpt = info.groupAddOpt;
                        break;
                    case 101:
                        s.allMuted = info.allMuted;
                        break;
                    default:
                        break;
                }
            }
            s.lastInfoTime = V2TIMCloud.now();
            all = new ArrayList<>(g.members.keySet());
        }
        V2TIMCloud.done(callback);
        if (!changes.isEmpty()) {
            fire(all, l -> l.onGroupInfoChanged(groupID, changes));
            for (String u : all) {
                for (V2TIMManager c : V2TIMCloud.clientsOf(u)) {
                    c.conversationManager.fireChanged("group_" + groupID, false);
                }
            }
        }
    }

    /**
     * One page (100) of the members whose role the filter names (0 all, 1 owner, 2 admins, 4 common, or a sum);
     * nextSeq 0 starts, a result nextSeq of 0 means no more.
     */
    public void getGroupMemberList(String groupID, int filter, long nextSeq,
                                   V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMGroupMemberFullInfo> all = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
            if (g == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            for (V2TIMGroupMemberFullInfo m : g.members.values()) {
                int bit = m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_SUPER ? 1
                        : m.role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN ? 2 : 4;
                if (filter == 0 || (filter & bit) != 0) {
                    all.add(V2TIMCloud.memberView(g, m.userID, me));
                }
            }
        }
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + MEMBER_PAGE, all.size());
        V2TIMCloud.done(callback, new V2TIMGroupMemberInfoResult(to >= all.size() ? 0 : to,
                new ArrayList<>(all.subList(from, to))));
    }

    /** The listed users who are members. */
    public void getGroupMembersInfo(String groupID, List<String> memberList,
                                    V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
            if (g == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            for (String u : memberList) {
                if (g.members.containsKey(u)) {
                    list.add(V2TIMCloud.memberView(g, u, me));
                }
            }
        }
        V2TIMCloud.done(callback, list);
    }

    /** A member sets their own name card (owner/admins anyone's) and custom info. */
    public void setGroupMemberInfo(String groupID, V2TIMGroupMemberFullInfo info, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
            V2TIMGroupMemberFullInfo m = g == null ? null : g.members.get(info.userID);
            if (m == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_NOT_FOUND, "no such group member");
                return;
            }
            if (!me.equals(info.userID) && V2TIMCloud.role(g, me) < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_NO_PERMISSION, "no permission");
                return;
            }
            if (info.nameCardSet) {
                m.nameCard = info.nameCard;
            }
            if (info.customInfo != null) {
                m.customInfo.putAll(info.customInfo);
            }
        }
        V2TIMCloud.done(callback);
    }

    /** The owner makes a member admin (300) or member (200). */
    public void setGroupMemberRole(String groupID, String userID, int role, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<String> all;
        V2TIMGroupMemberInfo op;
        boolean grant = role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
            V2TIMGroupMemberFullInfo m = g == null ? null : g.members.get(userID);
            if (m == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_NOT_FOUND, "no such group member");
                return;
            }
            if (!me.equals(g.info.owner) || userID.equals(g.info.owner)
                    || !(grant || role == V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER)) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_NO_PERMISSION, "no permission");
                return;
            }
            m.role = role;
            op = V2TIMCloud.memberView(g, me, null);
            all = new ArrayList<>(g.members.keySet());
        }
        V2TIMCloud.done(callback);
        List<V2TIMGroupMemberInfo> list = members(groupID, Collections.singletonList(userID));
        fire(all, l -> {
            if (grant) {
                l.onGrantAdministrator(groupID, op, list);
            } else {
                l.onRevokeAdministrator(groupID, op, list);
            }
        });
    }

    /** A member adds users as members. */
    public void inviteUserToGroup(String groupID, List<String> userList,
                                  V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        List<String> added = new ArrayList<>();
        List<String> all;
        V2TIMGroupMemberInfo op;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
            if (g == null || !g.members.containsKey(me)) {
                V2TIMCloud.fail(callback, g == null ? V2TIMCloud.ERR_GROUP_NOT_FOUND : V2TIMCloud.ERR_NO_PERMISSION,
                        g == null ? "group not found" : "not a group member");
                return;
            }
            for (String u : userList) {
                if (g.members.containsKey(u)) {
                    results.add(new V2TIMGroupMemberOperationResult(u, V2TIMGroupMemberOperationResult.OPERATION_RESULT_INVALID));
                } else {
                    addMember(g, u, V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_MEMBER);
                    added.add(u);
                    results.add(new V2TIMGroupMemberOperationResult(u, V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC));
                }
            }
            op = V2TIMCloud.memberView(g, me, null);
            all = new ArrayList<>(g.members.keySet());
        }
        V2TIMCloud.done(callback, results);
        if (!added.isEmpty()) {
            List<V2TIMGroupMemberInfo> list = members(groupID, added);
            fire(all, l -> l.onMemberInvited(groupID, op, list));
            fireNewConversation(added, groupID);
        }
    }

    /** The owner removes anyone but themself; an admin removes common members. */
    public void kickGroupMember(String groupID, List<String> memberList, String reason,
                                V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMGroupMemberOperationResult> results = new ArrayList<>();
        List<V2TIMGroupMemberInfo> kicked = new ArrayList<>();
        List<String> all;
        V2TIMGroupMemberInfo op;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
            if (g == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            int myRole = V2TIMCloud.role(g, me);
            if (myRole < V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_NO_PERMISSION, "no permission to kick");
                return;
            }
            all = new ArrayList<>(g.members.keySet());
            op = V2TIMCloud.memberView(g, me, null);
            for (String u : memberList) {
                int role = V2TIMCloud.role(g, u);
                if (role == 0 || role >= myRole) {
                    results.add(new V2TIMGroupMemberOperationResult(u, V2TIMGroupMemberOperationResult.OPERATION_RESULT_FAIL));
                } else {
                    kicked.add(V2TIMCloud.memberView(g, u, null));
                    g.members.remove(u);
                    g.recvOpt.remove(u);
                    results.add(new V2TIMGroupMemberOperationResult(u, V2TIMGroupMemberOperationResult.OPERATION_RESULT_SUCC));
                }
            }
        }
        V2TIMCloud.done(callback, results);
        if (!kicked.isEmpty()) {
            fire(all, l -> l.onMemberKicked(groupID, op, kicked));
        }
    }
}
