// Stand-in for the Tencent IM SDK (not served): the in-memory "cloud" every client in this JVM shares
// (users, one-to-one chats, groups with members, friends, friend requests, per-user conversation state),
// plus the stand-in's own API for tests. Not part of the SDK's API.
//
// How tests use it:
//   - The app's client is V2TIMManager.getInstance(); the app signs it in (or a test calls
//     V2TIMManager.getInstance().login(bizId, userSig, callback)).
//   - V2TIMManager b = V2TIMCloud.client("B") is another user's client, already signed in as B. Act as B
//     with its instance methods (b.sendC2CTextMessage("hi", "A", null), b.createGroup(...), b.joinGroup(...))
//     or with its managers: V2TIMCloud.messages(b), groups(b), conversations(b), friends(b), e.g.
//     V2TIMCloud.messages(b).sendMessage(V2TIMCloud.messages(b).createImageMessage(path), null, groupID, 0,
//     false, null, callback). A's client then gets onRecvNewMessage and the conversation/group/friend events.
//   - putUser(id, nickName, faceUrl) sets a profile; reset() empties the cloud and signs every client out
//     (the app's client keeps its listeners).
// Callbacks and events are posted to the main looper in order (run them with ShadowLooper idle in
// Robolectric); with no main looper they run at once. Times are in seconds. Media "uploads" copy the file
// into a folder under java.io.tmpdir and give it a file:// URL; downloads copy from file:// or fetch http(s).
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.message.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class V2TIMCloud {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_NO_PERMISSION = 10007;
    static final int ERR_OWNER_CANNOT_QUIT = 10009;
    static final int ERR_GROUP_NOT_FOUND = 10010;
    static final int ERR_ALREADY_MEMBER = 10013;
    static final int ERR_GROUP_ID_IN_USE = 10021;
    static final int ERR_MESSAGE_NOT_FOUND = 6011;
    static final int ERR_FILE = 6009;
    static final int FRIEND_WAIT_FOR_ANSWER = 30539;

    static final Object LOCK = new Object();

    static final Map<String, User> users = new HashMap<>();
    static final Map<String, Group> groups = new LinkedHashMap<>();
    /** Messages per chat ("c2c_<a>|<b>" with a < b, or "group_<id>"), oldest first, seq = index + 1. */
    static final Map<String, List<Message>> chats = new HashMap<>();
    static final List<Apply> applies = new ArrayList<>();
    /** Signed-in clients. */
    static final List<V2TIMManager> clients = new ArrayList<>();
    private static long counter;
    private static Handler handler;

    private V2TIMCloud() {
    }

    static class User {
        final V2TIMUserFullInfo profile = new V2TIMUserFullInfo();
        final Map<String, Conv> convs = new LinkedHashMap<>();
        final LinkedHashMap<String, V2TIMFriendInfo> friends = new LinkedHashMap<>();
        final Map<String, Integer> c2cOpt = new HashMap<>();
        long applicationsReadTime;
    }

    /** One user's state of one conversation. */
    static class Conv {
        String id;
        boolean group;
        String peer;
        boolean shown;
        boolean pinned;
        long readSeq;
        long receiptSeq;
        long hiddenSeq;
        /** Grows with each activity (creation, join, message, draft); newest first in the list. */
        long order;
        String draft;
        long draftTime;
        final Set<String> deleted = new HashSet<>();
    }

    static class Group {
        final V2TIMGroupInfo info = new V2TIMGroupInfo();
        final LinkedHashMap<String, V2TIMGroupMemberFullInfo> members = new LinkedHashMap<>();
        final Map<String, Integer> recvOpt = new HashMap<>();
    }

    static class Apply {
        String from;
        String to;
        String wording;
        String source;
        String remark;
        int addType;
        long time;
    }

    // ---- the stand-in's own API for tests ----

    /** A new client signed in as userID (no callbacks), for acting as another user. */
    public static V2TIMManager client(String userID) {
        V2TIMManager c = new V2TIMManager();
        synchronized (LOCK) {
            user(userID);
            c.loginUser = userID;
            c.status = V2TIMManager.V2TIM_STATUS_LOGINED;
            clients.add(c);
        }
        return c;
    }

    public static V2TIMMessageManager messages(V2TIMManager client) { return client.messageManager; }
    public static V2TIMGroupManager groups(V2TIMManager client) { return client.groupManager; }
    public static V2TIMConversationManager conversations(V2TIMManager client) { return client.conversationManager; }
    public static V2TIMFriendshipManager friends(V2TIMManager client) { return client.friendshipManager; }

    /** Sets a user's nickname and avatar (creating the user). */
    public static void putUser(String userID, String nickName, String faceUrl) {
        synchronized (LOCK) {
            User u = user(userID);
            u.profile.nickName = nickName;
            u.profile.faceUrl = faceUrl;
        }
    }

    /** Empties the cloud and signs all clients out; listeners stay registered. */
    public static void reset() {
        synchronized (LOCK) {
            for (V2TIMManager c : clients) {
                c.loginUser = null;
                c.status = V2TIMManager.V2TIM_STATUS_LOGOUT;
            }
            clients.clear();
            users.clear();
            groups.clear();
            chats.clear();
            applies.clear();
        }
    }

    // ---- state helpers (call with LOCK held) ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static synchronized long tick() {
        return ++counter;
    }

    static synchronized String nextId(String prefix) {
        return prefix + (++counter) + "-" + Long.toHexString(System.nanoTime() & 0xffffff);
    }

    static User user(String userID) {
        User u = users.get(userID);
        if (u == null) {
            u = new User();
            u.profile.userID = userID;
            users.put(userID, u);
        }
        return u;
    }

    static List<V2TIMManager> clientsOf(String userID) {
        List<V2TIMManager> list = new ArrayList<>();
        synchronized (LOCK) {
            for (V2TIMManager c : clients) {
                if (userID != null && userID.equals(c.loginUser)) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    static String chatKey(Message m) {
        if (m.getMessageType() == Message.MESSAGE_TYPE_GROUP) {
            return "group_" + m.getGroupID();
        }
        return c2cKey(m.getSenderUserID(), m.getReceiverUserID());
    }

    static String c2cKey(String a, String b) {
        return a.compareTo(b) < 0 ? "c2c_" + a + "|" + b : "c2c_" + b + "|" + a;
    }

    static String convId(Message m, String viewer) {
        if (m.getMessageType() == Message.MESSAGE_TYPE_GROUP) {
            return "group_" + m.getGroupID();
        }
        return "c2c_" + (viewer.equals(m.getSenderUserID()) ? m.getReceiverUserID() : m.getSenderUserID());
    }

    static String chatKeyOf(String viewer, String convId) {
        return convId.startsWith("group_") ? convId : c2cKey(viewer, convId.substring(4));
    }

    static List<Message> chat(String key) {
        List<Message> list = chats.get(key);
        if (list == null) {
            list = new ArrayList<>();
            chats.put(key, list);
        }
        return list;
    }

    /** The user's state of a conversation ("c2c_x" / "group_x"), created hidden when new; null for a bad id. */
    static Conv conv(String viewer, String convId) {
        if (convId == null || !(convId.startsWith("c2c_") || convId.startsWith("group_"))) {
            return null;
        }
        User u = user(viewer);
        Conv c = u.convs.get(convId);
        if (c == null) {
            c = new Conv();
            c.id = convId;
            c.group = convId.startsWith("group_");
            c.peer = convId.substring(c.group ? 6 : 4);
            c.order = tick();
            u.convs.put(convId, c);
        }
        return c;
    }

    static long lastSeq(String viewer, String convId) {
        return chat(chatKeyOf(viewer, convId)).size();
    }

    /** The conversation's messages the user still sees, oldest first. */
    static List<Message> visible(String viewer, Conv c) {
        List<Message> list = new ArrayList<>();
        for (Message m : chat(chatKeyOf(viewer, c.id))) {
            if (m.getSeq() > c.hiddenSeq && !c.deleted.contains(m.getMsgID())) {
                list.add(m);
            }
        }
        return list;
    }

    static boolean isRead(Message m, String viewer) {
        if (m.getSeq() == 0 || viewer == null || viewer.equals(m.getSenderUserID())) {
            return true;
        }
        synchronized (LOCK) {
            Conv c = conv(viewer, convId(m, viewer));
            return c == null || c.readSeq >= m.getSeq();
        }
    }

    static boolean isPeerRead(Message m) {
        if (m.getSeq() == 0 || m.getMessageType() != Message.MESSAGE_TYPE_C2C) {
            return false;
        }
        synchronized (LOCK) {
            Conv c = conv(m.getReceiverUserID(), "c2c_" + m.getSenderUserID());
            return c != null && c.receiptSeq >= m.getSeq();
        }
    }

    static String friendRemark(String viewer, String userID) {
        if (viewer == null || userID == null) {
            return null;
        }
        synchronized (LOCK) {
            V2TIMFriendInfo f = user(viewer).friends.get(userID);
            return f == null ? null : f.friendRemark;
        }
    }

    static int unread(String viewer, Conv c) {
        int n = 0;
        for (Message m : visible(viewer, c)) {
            if (m.getSeq() > c.readSeq && !viewer.equals(m.getSenderUserID()) && !m.isExcludedFromUnreadCount()
                    && m.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                n++;
            }
        }
        return n;
    }

    static long totalUnread(String viewer) {
        long n = 0;
        for (Conv c : user(viewer).convs.values()) {
            if (c.shown) {
                n += unread(viewer, c);
            }
        }
        return n;
    }

    static V2TIMConversation view(String viewer, Conv c) {
        V2TIMConversation v = new V2TIMConversation();
        v.conversationID = c.id;
        v.type = c.group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        v.pinned = c.pinned;
        v.draftText = c.draft;
        v.draftTimestamp = c.draftTime;
        v.unreadCount = unread(viewer, c);
        List<Message> msgs = visible(viewer, c);
        if (!msgs.isEmpty()) {
            v.lastMessage = new V2TIMMessage(msgs.get(msgs.size() - 1), viewer);
        }
        v.orderKey = c.order;
        if (c.group) {
            v.groupID = c.peer;
            Group g = groups.get(c.peer);
            v.showName = c.peer;
            if (g != null) {
                v.groupType = g.info.groupType;
                if (g.info.groupName != null && !g.info.groupName.isEmpty()) {
                    v.showName = g.info.groupName;
                }
                v.faceUrl = g.info.faceUrl;
                Integer opt = g.recvOpt.get(viewer);
                v.recvOpt = opt == null ? 0 : opt;
            }
            for (Message m : msgs) {
                if (m.getSeq() <= c.readSeq || viewer.equals(m.getSenderUserID())) {
                    continue;
                }
                boolean me = m.getGroupAtUserList().contains(viewer);
                boolean all = m.getGroupAtUserList().contains(V2TIMGroupAtInfo.AT_ALL_TAG);
                if (me || all) {
                    v.groupAtInfoList.add(new V2TIMGroupAtInfo(m.getSeq(), me && all ? V2TIMGroupAtInfo.TIM_AT_ALL_AT_ME
                            : me ? V2TIMGroupAtInfo.TIM_AT_ME : V2TIMGroupAtInfo.TIM_AT_ALL));
                }
            }
        } else {
            v.userID = c.peer;
            User peer = user(c.peer);
            String remark = friendRemark(viewer, c.peer);
            String nick = peer.profile.nickName;
            v.showName = remark != null && !remark.isEmpty() ? remark : nick != null && !nick.isEmpty() ? nick : c.peer;
            v.faceUrl = peer.profile.faceUrl;
            Integer opt = user(viewer).c2cOpt.get(c.peer);
            v.recvOpt = opt == null ? 0 : opt;
        }
        return v;
    }

    static V2TIMGroupMemberFullInfo memberView(Group g, String userID, String viewer) {
        V2TIMGroupMemberFullInfo stored = g.members.get(userID);
        V2TIMGroupMemberFullInfo v = new V2TIMGroupMemberFullInfo();
        User u = user(userID);
        v.userID = userID;
        v.nickName = u.profile.nickName;
        v.faceUrl = u.profile.faceUrl;
        v.friendRemark = viewer == null ? null : friendRemark(viewer, userID);
        if (stored != null) {
            v.nameCard = stored.nameCard;
            v.role = stored.role;
            v.joinTime = stored.joinTime;
            v.muteUntil = stored.muteUntil;
            v.customInfo = new HashMap<>(stored.customInfo);
        }
        return v;
    }

    static V2TIMGroupInfo groupView(Group g, String viewer) {
        V2TIMGroupInfo v = g.info.copy();
        v.memberCount = g.members.size();
        V2TIMGroupMemberFullInfo me = viewer == null ? null : g.members.get(viewer);
        if (me != null) {
            v.role = me.role;
            v.joinTime = me.joinTime;
            Integer opt = g.recvOpt.get(viewer);
            v.recvOpt = opt == null ? 0 : opt;
        }
        List<Message> msgs = chat("group_" + g.info.groupID);
        if (!msgs.isEmpty()) {
            v.lastMessageTime = msgs.get(msgs.size() - 1).getServerTime();
        }
        return v;
    }

    static Group liveGroup(String groupID) {
        return groupID == null ? null : groups.get(groupID);
    }

    static int role(Group g, String userID) {
        V2TIMGroupMemberFullInfo m = g.members.get(userID);
        return m == null ? 0 : m.role;
    }

    // ---- callbacks on the main looper ----

    static void post(Runnable r) {
        Looper main = Looper.getMainLooper();
        // With no main looper the callback runs at once on the calling thread, so it can fire
        // before the method that posted it has returned. The SDK instead delivers its callbacks
        // asynchronously on the main thread.
        if (main == null) {
            r.run();
            return;
        }
        synchronized (V2TIMCloud.class) {
            if (handler == null || handler.getLooper() != main) {
                handler = new Handler(main);
            }
        }
        handler.post(r);
    }

    static void done(V2TIMCallback cb) {
        if (cb != null) {
            post(cb::onSuccess);
        }
    }

    static <T> void done(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) {
            post(() -> cb.onSuccess(value));
        }
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    static void fail(V2TIMValueCallback<?> cb, int code, String desc) {
        if (cb != null) {
            post(() -> cb.onError(code, desc));
        }
    }

    // ---- media files ----

    static File storage() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "imsdk-standin-cloud");
        dir.mkdirs();
        return dir;
    }

    /** Copies a local file into the cloud folder; returns {uuid, url, size} or null when it can't be read. */
    static Object[] upload(String path) {
        if (path == null) {
            return null;
        }
        File src = new File(path.startsWith("file://") ? path.substring(7) : path);
        if (!src.isFile()) {
            return null;
        }
        String name = src.getName();
        int dot = name.lastIndexOf('.');
        String uuid = UUID.randomUUID().toString() + (dot >= 0 ? name.substring(dot) : "");
        File dst = new File(storage(), uuid);
        try (InputStream in = new java.io.FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            in.transferTo(out);
        } catch (Exception e) {
            return null;
        }
        return new Object[]{uuid, "file://" + dst.getAbsolutePath(), (int) dst.length()};
    }

    /** Width and height of a picture file, 0 when unknown. */
    static int[] imageSize(String path) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            return new int[]{Math.max(o.outWidth, 0), Math.max(o.outHeight, 0)};
        } catch (Throwable t) {
            return new int[]{0, 0};
        }
    }

    static void download(String url, String path, V2TIMDownloadCallback cb) {
        if (url == null || url.isEmpty() || path == null) {
            if (cb != null) {
                post(() -> cb.onError(ERR_INVALID_PARAMETERS, "no url or path"));
            }
            return;
        }
        File dst = new File(path);
        if (dst.getParentFile() != null) {
            dst.getParentFile().mkdirs();
        }
        try {
            URLConnection conn = new URL(url.startsWith("/") ? "file://" + url : url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            long total = conn.getContentLengthLong();
            long done;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(dst)) {
                done = in.transferTo(out);
            }
            if (cb != null) {
                long size = total > 0 ? total : done;
                post(() -> {
                    // Progress is reported only once, after the whole file is written, with
                    // current equal to total. The SDK reports progress while the download is still
                    // running.
                    cb.onProgress(new V2TIMElem.V2ProgressInfo(size, size));
                    cb.onSuccess();
                });
            }
        } catch (Exception e) {
            dst.delete();
            if (cb != null) {
                post(() -> cb.onError(ERR_FILE, String.valueOf(e.getMessage())));
            }
        }
    }
}
