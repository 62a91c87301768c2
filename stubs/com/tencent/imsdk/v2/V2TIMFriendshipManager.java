// Stand-in for the Tencent IM SDK (not served): friends of one client against V2TIMCloud: the friend list,
// friend requests (a user whose allow type is "need confirm", the default, gets a request; "allow any"
// adds at once; "deny any" refuses), accepting, refusing, deleting. Changes fire the friendship listeners
// of both sides' clients.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMFriendshipManager {
    private final V2TIMManager im;
    private final List<V2TIMFriendshipListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMFriendshipManager(V2TIMManager im) {
        this.im = im;
    }

    public void addFriendListener(V2TIMFriendshipListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeFriendListener(V2TIMFriendshipListener listener) {
        listeners.remove(listener);
    }

    private static void fire(String userID, java.util.function.Consumer<V2TIMFriendshipListener> event) {
        for (V2TIMManager c : V2TIMCloud.clientsOf(userID)) {
            for (V2TIMFriendshipListener l : c.friendshipManager.listeners) {
                V2TIMCloud.post(() -> event.accept(l));
            }
        }
    }

    /** Call with LOCK held. */
    private static V2TIMFriendInfo friendView(String owner, String friendID) {
        V2TIMFriendInfo stored = V2TIMCloud.user(owner).friends.get(friendID);
        // Each view carries only the friend's ID, remark, add time and a copy of their profile.
        // Friend groups and custom friend fields stay empty here, whereas the SDK's getFriendList
        // returns the stored ones.
        V2TIMFriendInfo v = new V2TIMFriendInfo();
        v.userID = friendID;
        v.friendRemark = stored == null ? null : stored.friendRemark;
        v.addTime = stored == null ? 0 : stored.addTime;
        v.userProfile = V2TIMCloud.user(friendID).profile.copy();
        return v;
    }

    /** Call with LOCK held: owner's list gains friendID; returns whether it was new. */
    private static boolean befriend(String owner, String friendID, String remark) {
        V2TIMCloud.User u = V2TIMCloud.user(owner);
        if (u.friends.containsKey(friendID)) {
            return false;
        }
        V2TIMFriendInfo f = new V2TIMFriendInfo();
        f.userID = friendID;
        f.friendRemark = remark;
        f.addTime = V2TIMCloud.now();
        u.friends.put(friendID, f);
        return true;
    }

    /** Call with LOCK held. */
    private static V2TIMFriendApplication applicationView(V2TIMCloud.Apply a, String viewer) {
        V2TIMFriendApplication v = new V2TIMFriendApplication();
        boolean incoming = viewer.equals(a.to);
        v.userID = incoming ? a.from : a.to;
        V2TIMUserFullInfo other = V2TIMCloud.user(v.userID).profile;
        v.nickname = other.nickName;
        v.faceUrl = other.faceUrl;
        v.addTime = a.time;
        v.addSource = a.source;
        v.addWording = a.wording;
        v.type = incoming ? V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_COME_IN
                : V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT;
        return v;
    }

    /** Call with LOCK held. */
    private static V2TIMCloud.Apply findApply(String from, String to) {
        for (V2TIMCloud.Apply a : V2TIMCloud.applies) {
            if (a.from.equals(from) && a.to.equals(to)) {
                return a;
            }
        }
        return null;
    }

    public void getFriendList(V2TIMValueCallback<List<V2TIMFriendInfo>> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMFriendInfo> list = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            for (String id : V2TIMCloud.user(me).friends.keySet()) {
                list.add(friendView(me, id));
            }
        }
        V2TIMCloud.done(callback, list);
    }

    /** Sets the remark of a friend. */
    public void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        V2TIMFriendInfo changed;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMFriendInfo f = V2TIMCloud.user(me).friends.get(info.userID);
            if (f == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "not a friend");
                return;
            }
            // Only the remark is ever written back. Custom friend fields set on info are ignored,
            // whereas the SDK's setFriendInfo saves them as well.
            if (info.remarkSet) {
                f.friendRemark = info.friendRemark;
            }
            changed = friendView(me, info.userID);
        }
        V2TIMCloud.done(callback);
        fire(me, l -> l.onFriendInfoChanged(Collections.singletonList(changed)));
    }

    /**
     * Sends a friend request. The result code is 0 when the users are friends now, 30539 when the request
     * waits for the other user's answer; a user who takes no requests gives an error.
     */
    public void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        String to = application.userID;
        if (to == null || to.isEmpty() || to.equals(me)) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "bad userID");
            return;
        }
        boolean both = application.addType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH;
        int allow;
        V2TIMFriendApplication incoming = null;
        V2TIMFriendApplication outgoing = null;
        V2TIMFriendInfo mine = null;
        V2TIMFriendInfo theirs = null;
        synchronized (V2TIMCloud.LOCK) {
            allow = V2TIMCloud.user(to).profile.allowType;
            if (allow == V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY) {
                V2TIMCloud.fail(callback, 30516, "the user takes no friend requests");
                return;
            }
            if (allow == V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY) {
                if (befriend(me, to, application.friendRemark)) {
                    mine = friendView(me, to);
                }
                if (both && befriend(to, me, null)) {
                    theirs = friendView(to, me);
                }
            } else {
                V2TIMCloud.Apply a = findApply(me, to);
                if (a == null) {
                    a = new V2TIMCloud.Apply();
                    a.from = me;
                    a.to = to;
                    V2TIMCloud.applies.add(a);
                }
                a.wording = application.addWording;
                a.source = application.addSource;
                a.remark = application.friendRemark;
                a.addType = application.addType;
                a.time = V2TIMCloud.now();
                incoming = applicationView(a, to);
                outgoing = applicationView(a, me);
            }
        }
        if (allow == V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY) {
            V2TIMCloud.done(callback, new V2TIMFriendOperationResult(to, 0, "OK"));
            if (mine != null) {
                List<V2TIMFriendInfo> l1 = Collections.singletonList(mine);
                fire(me, l -> l.onFriendListAdded(l1));
            }
            if (theirs != null) {
                List<V2TIMFriendInfo> l2 = Collections.singletonList(theirs);
                fire(to, l -> l.onFriendListAdded(l2));
            }
        } else {
            V2TIMCloud.done(callback, new V2TIMFriendOperationResult(to, V2TIMCloud.FRIEND_WAIT_FOR_ANSWER,
                    "waiting for the user to accept"));
            List<V2TIMFriendApplication> in = Collections.singletonList(incoming);
            List<V2TIMFriendApplication> out = Collections.singletonList(outgoing);
            fire(to, l -> l.onFriendApplicationListAdded(in));
            fire(me, l -> l.onFriendApplicationListAdded(out));
        }
    }

    /** Removes users from the friend list (type 1 only mine, 2 both lists). */
    public void deleteFromFriendList(List<String> userIDList, int deleteType,
                                     V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        List<String> removedMine = new ArrayList<>();
        List<String> removedFrom = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            for (String id : userIDList) {
                boolean had = V2TIMCloud.user(me).friends.remove(id) != null;
                if (had) {
                    removedMine.add(id);
                }
                if (deleteType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH && V2TIMCloud.user(id).friends.remove(me) != null) {
                    removedFrom.add(id);
                }
                results.add(new V2TIMFriendOperationResult(id, had ? 0 : 31704, had ? "OK" : "not a friend"));
            }
        }
        V2TIMCloud.done(callback, results);
        if (!removedMine.isEmpty()) {
            fire(me, l -> l.onFriendListDeleted(removedMine));
        }
        List<String> meList = Collections.singletonList(me);
        for (String id : removedFrom) {
            fire(id, l -> l.onFriendListDeleted(meList));
        }
    }

    /** Requests sent to the user (type 1) and by the user (type 2), oldest first. */
    public void getFriendApplicationList(V2TIMValueCallback<V2TIMFriendApplicationResult> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMFriendApplication> list = new ArrayList<>();
        int unread = 0;
        synchronized (V2TIMCloud.LOCK) {
            long readTime = V2TIMCloud.user(me).applicationsReadTime;
            for (V2TIMCloud.Apply a : V2TIMCloud.applies) {
                if (me.equals(a.to) || me.equals(a.from)) {
                    list.add(applicationView(a, me));
                    if (me.equals(a.to) && a.time > readTime) {
                        unread++;
                    }
                }
            }
        }
        V2TIMCloud.done(callback, new V2TIMFriendApplicationResult(unread, list));
    }

    /** Accepts an incoming request: type 0 the requester gets the user as friend, type 1 both ways. */
    public void acceptFriendApplication(V2TIMFriendApplication application, int responseType,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        answer(application, callback, true, responseType == V2TIMFriendApplication.V2TIM_FRIEND_ACCEPT_AGREE_AND_ADD);
    }

    public void refuseFriendApplication(V2TIMFriendApplication application,
                                        V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        answer(application, callback, false, false);
    }

    private void answer(V2TIMFriendApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback,
                        boolean accept, boolean addBack) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        String from = application.userID;
        V2TIMFriendInfo theirs = null;
        V2TIMFriendInfo mine = null;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Apply a = findApply(from, me);
            if (a == null) {
                V2TIMCloud.fail(callback, 30001, "no such friend request");
                return;
            }
            V2TIMCloud.applies.remove(a);
            if (accept) {
                if (befriend(from, me, a.remark)) {
                    theirs = friendView(from, me);
                }
                if ((addBack || a.addType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH) && befriend(me, from, null)) {
                    mine = friendView(me, from);
                }
            }
        }
        V2TIMCloud.done(callback, new V2TIMFriendOperationResult(from, 0, "OK"));
        List<String> fromList = Collections.singletonList(from);
        List<String> meList = Collections.singletonList(me);
        fire(me, l -> l.onFriendApplicationListDeleted(fromList));
        fire(from, l -> l.onFriendApplicationListDeleted(meList));
        if (theirs != null) {
            List<V2TIMFriendInfo> l1 = Collections.singletonList(theirs);
            fire(from, l -> l.onFriendListAdded(l1));
        }
        if (mine != null) {
            List<V2TIMFriendInfo> l2 = Collections.singletonList(mine);
            fire(me, l -> l.onFriendListAdded(l2));
        }
    }

    /** Drops a request from the user's list (either direction). */
    public void deleteFriendApplication(V2TIMFriendApplication application, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        boolean incoming = application.type != V2TIMFriendApplication.V2TIM_FRIEND_APPLICATION_SEND_OUT;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Apply a = incoming ? findApply(application.userID, me) : findApply(me, application.userID);
            if (a != null) {
                V2TIMCloud.applies.remove(a);
            }
        }
        V2TIMCloud.done(callback);
        List<String> list = Collections.singletonList(application.userID);
        fire(me, l -> l.onFriendApplicationListDeleted(list));
    }

    public void setFriendApplicationRead(V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.user(me).applicationsReadTime = V2TIMCloud.now();
        }
        V2TIMCloud.done(callback);
        fire(me, V2TIMFriendshipListener::onFriendApplicationListRead);
    }
}
