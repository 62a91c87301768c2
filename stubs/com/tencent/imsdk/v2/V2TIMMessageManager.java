// Stand-in for the Tencent IM SDK (not served): creating, sending, reading, searching, revoking and
// receipting messages of one client, against the shared V2TIMCloud. Receive options: 0 receive,
// 1 don't receive (no online delivery), 2 receive without notification.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.FileElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.LocationElement;
import com.tencent.imsdk.message.MergerElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.message.VideoElement;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;
    public static final int V2TIM_PRIORITY_NORMAL = 2;
    public static final int V2TIM_PRIORITY_LOW = 3;
    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;
    public static final int V2TIM_GROUP_MESSAGE_READ_MEMBERS_FILTER_READ = 0;
    public static final int V2TIM_GROUP_MESSAGE_READ_MEMBERS_FILTER_UNREAD = 1;

    private final V2TIMManager im;
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager(V2TIMManager im) {
        this.im = im;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    // ---- creating ----

    private static V2TIMMessage of(MessageBaseElement element) {
        V2TIMMessage msg = new V2TIMMessage();
        List<MessageBaseElement> list = new ArrayList<>();
        list.add(element);
        msg.message().setMessageBaseElements(list);
        msg.message().setClientTime(V2TIMCloud.now());
        return msg;
    }

    public V2TIMMessage createTextMessage(String text) {
        TextElement e = new TextElement();
        e.setTextContent(text);
        return of(e);
    }

    /** atUserList may hold V2TIMGroupAtInfo.AT_ALL_TAG. */
    public V2TIMMessage createTextAtMessage(String text, List<String> atUserList) {
        V2TIMMessage msg = createTextMessage(text);
        msg.message().setGroupAtUserList(atUserList == null ? null : new ArrayList<>(atUserList));
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        CustomElement e = new CustomElement();
        e.setData(data);
        e.setDescription(description);
        e.setExtension(extension);
        return of(e);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        ImageElement e = new ImageElement();
        e.setOriginalFilePath(imagePath);
        return of(e);
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        SoundElement e = new SoundElement();
        e.setSoundFilePath(soundPath);
        e.setSoundDuration(duration);
        e.setSoundFileSize((int) new File(soundPath == null ? "" : soundPath).length());
        return of(e);
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        VideoElement e = new VideoElement();
        e.setVideoFilePath(videoFilePath);
        e.setVideoType(type);
        e.setVideoDuration(duration);
        e.setSnapshotFilePath(snapshotPath);
        return of(e);
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        FileElement e = new FileElement();
        e.setFilePath(filePath);
        e.setFileName(fileName);
        return of(e);
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        LocationElement e = new LocationElement();
        e.setDescription(desc);
        e.setLongitude(longitude);
        e.setLatitude(latitude);
        return of(e);
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        FaceElement e = new FaceElement();
        e.setFaceIndex(index);
        e.setFaceData(data);
        return of(e);
    }

    public V2TIMMessage createMergerMessage(List<V2TIMMessage> messageList, String title, List<String> abstractList,
                                           String compatibleText) {
        MergerElement e = new MergerElement();
        List<Message> list = new ArrayList<>();
        for (V2TIMMessage m : messageList) {
            list.add(m.message());
        }
        e.setMessageList(list);
        e.setTitle(title);
        e.setAbstractList(abstractList == null ? new ArrayList<>() : new ArrayList<>(abstractList));
        e.setCompatibleText(compatibleText);
        return of(e);
    }

    /** A new message with the same body as a sent one. */
    public V2TIMMessage createForwardMessage(V2TIMMessage message) {
        V2TIMMessage msg = new V2TIMMessage();
        msg.message().setMessageBaseElements(new ArrayList<>(message.message().getMessageBaseElements()));
        msg.message().setClientTime(V2TIMCloud.now());
        return msg;
    }

    // ---- sending ----

    static V2TIMSendCallback<V2TIMMessage> wrap(V2TIMValueCallback<V2TIMMessage> cb) {
        return cb == null ? null : new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                cb.onSuccess(v2TIMMessage);
            }

            @Override
            public void onError(int code, String desc) {
                cb.onError(code, desc);
            }
        };
    }

    /** Uploads the files a media body names; false when one can't be read. */
    private static boolean upload(MessageBaseElement e) {
        if (e instanceof ImageElement) {
            ImageElement img = (ImageElement) e;
            if (img.getOriginImageUrl() != null) {
                return true;
            }
            Object[] up = V2TIMCloud.upload(img.getOriginalFilePath());
            if (up == null) {
                return false;
            }
            int[] wh = V2TIMCloud.imageSize(img.getOriginalFilePath());
            img.setUploaded((String) up[0], (String) up[1], (Integer) up[2], wh[0], wh[1]);
        } else if (e instanceof SoundElement) {
            SoundElement s = (SoundElement) e;
            if (s.getSoundDownloadUrl() != null) {
                return true;
            }
            Object[] up = V2TIMCloud.upload(s.getSoundFilePath());
            if (up == null) {
                return false;
            }
            s.setUploaded((String) up[0], (String) up[1], (Integer) up[2]);
        } else if (e instanceof VideoElement) {
            VideoElement v = (VideoElement) e;
            if (v.getVideoDownloadUrl() != null) {
                return true;
            }
            Object[] up = V2TIMCloud.upload(v.getVideoFilePath());
            Object[] snap = V2TIMCloud.upload(v.getSnapshotFilePath());
            if (up == null || snap == null) {
                return false;
            }
            int[] wh = V2TIMCloud.imageSize(v.getSnapshotFilePath());
            v.setUploadedVideo((String) up[0], (String) up[1], (Integer) up[2]);
            v.setUploadedSnapshot((String) snap[0], (String) snap[1], (Integer) snap[2], wh[0], wh[1]);
        } else if (e instanceof FileElement) {
            FileElement f = (FileElement) e;
            if (f.getFileDownloadUrl() != null) {
                return true;
            }
            Object[] up = V2TIMCloud.upload(f.getFilePath());
            if (up == null) {
                return false;
            }
            f.setUploaded((String) up[0], (String) up[1], (Integer) up[2]);
        }
        return true;
    }

    /**
     * Sends to a user (receiver) or a group (groupID). The sender must be a member of the group. Media
     * files are uploaded first (progress 0..100). onlineUserOnly messages reach signed-in clients and are
     * not stored. Returns the message ID.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        String me = im.me(callback);
        if (me == null) {
            return null;
        }
        Message m = message.message();
        boolean group = groupID != null && !groupID.isEmpty();
        if (!group && (receiver == null || receiver.isEmpty())) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "no receiver");
            return null;
        }
        if (m.getMsgID() == null) {
            m.setMsgID(V2TIMCloud.nextId("msg"));
        }
        String msgID = m.getMsgID();
        if (m.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "message already sent");
            return msgID;
        }
        List<V2TIMManager> targets = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            if (group) {
                V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
                if (g == null) {
                    m.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
                    V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_NOT_FOUND, "group not found");
                    return msgID;
                }
                if (!g.members.containsKey(me)) {
                    m.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
                    V2TIMCloud.fail(callback, V2TIMCloud.ERR_NO_PERMISSION, "not a group member");
                    return msgID;
                }
                m.setMessageType(Message.MESSAGE_TYPE_GROUP);
                m.setGroupID(groupID);
                m.setNameCard(g.members.get(me).getNameCard());
            } else {
                V2TIMCloud.user(receiver);
                m.setMessageType(Message.MESSAGE_TYPE_C2C);
                m.setReceiverUserID(receiver);
            }
            V2TIMUserFullInfo profile = V2TIMCloud.user(me).profile;
            m.setSenderUserID(me);
            m.setNickName(profile.getNickName());
            m.setFaceUrl(profile.getFaceUrl());
            m.setPriority(priority);
            // The offlinePushInfo is only stored on the message, and no offline push is sent here,
            // unlike the SDK, which uses it to notify recipients who are offline.
            m.setOfflinePushInfo(offlinePushInfo);
            m.setRandom((long) (Math.random() * Integer.MAX_VALUE));
            m.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
        }
        MessageBaseElement body = m.getMessageBaseElements().isEmpty() ? null : m.getMessageBaseElements().get(0);
        boolean media = body instanceof ImageElement || body instanceof SoundElement || body instanceof VideoElement
                || body instanceof FileElement;
        // Only progress 0 and 100 are reported in this stub, unlike the SDK, which also reports
        // values in between while a media file uploads.
        if (media && callback != null) {
            V2TIMCloud.post(() -> callback.onProgress(0));
        }
        if (!upload(body)) {
            m.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            V2TIMCloud.fail(callback, V2TIMCloud.ERR_FILE, "file not found");
            return msgID;
        }
        if (media && callback != null) {
            V2TIMCloud.post(() -> callback.onProgress(100));
        }
        List<String> recipients = new ArrayList<>();
        Map<String, Boolean> wasShown = new HashMap<>();
        synchronized (V2TIMCloud.LOCK) {
            long now = V2TIMCloud.now();
            m.setServerTime(now);
            m.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
            if (group) {
                V2TIMCloud.Group g = V2TIMCloud.groups.get(groupID);
                recipients.addAll(g.members.keySet());
                recipients.remove(me);
            } else {
                recipients.add(receiver);
            }
            if (!onlineUserOnly) {
                List<Message> chat = V2TIMCloud.chat(V2TIMCloud.chatKey(m));
                chat.add(m);
                m.setSeq(chat.size());
                V2TIMCloud.Conv mine = V2TIMCloud.conv(me, V2TIMCloud.convId(m, me));
                mine.shown = true;
                mine.readSeq = m.getSeq();
                mine.order = V2TIMCloud.tick();
                for (String r : recipients) {
                    V2TIMCloud.Conv c = V2TIMCloud.conv(r, V2TIMCloud.convId(m, r));
                    wasShown.put(r, c.shown);
                    c.shown = true;
                    c.order = V2TIMCloud.tick();
                }
            }
            for (String r : recipients) {
                Integer opt = group ? V2TIMCloud.groups.get(groupID).recvOpt.get(r) : V2TIMCloud.user(r).c2cOpt.get(me);
                if (opt == null || opt != V2TIM_NOT_RECEIVE_MESSAGE) {
                    targets.addAll(V2TIMCloud.clientsOf(r));
                }
            }
        }
        message.viewer = me;
        if (callback != null) {
            V2TIMCloud.post(() -> callback.onSuccess(message));
        }
        if (!onlineUserOnly) {
            for (V2TIMManager c : V2TIMCloud.clientsOf(me)) {
                c.conversationManager.fireChanged(V2TIMCloud.convId(m, me), false);
            }
        }
        for (V2TIMManager c : targets) {
            String user = c.loginUser;
            V2TIMMessage received = new V2TIMMessage(m, user);
            for (V2TIMAdvancedMsgListener l : c.messageManager.listeners) {
                V2TIMCloud.post(() -> l.onRecvNewMessage(received));
            }
            if (!onlineUserOnly) {
                c.conversationManager.fireChanged(V2TIMCloud.convId(m, user), !wasShown.get(user));
            }
        }
        return msgID;
    }

    // ---- history ----

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMMessageListGetOption o = new V2TIMMessageListGetOption();
        o.setUserID(userID);
        o.setCount(count);
        o.setLastMsg(lastMsg);
        getHistoryMessageList(o, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMMessageListGetOption o = new V2TIMMessageListGetOption();
        o.setGroupID(groupID);
        o.setCount(count);
        o.setLastMsg(lastMsg);
        getHistoryMessageList(o, callback);
    }

    /** Older pages come newest first, newer pages oldest first. */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        String convId = option.groupID != null ? "group_" + option.groupID : option.userID != null ? "c2c_" + option.userID : null;
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Conv c = V2TIMCloud.conv(me, convId);
            if (c == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "no userID or groupID");
                return;
            }
            // The local and cloud get types behave alike in this stub, since both read the shared
            // store, unlike the SDK, where the local types read only the messages stored on the
            // device.
            boolean newer = option.getType == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG
                    || option.getType == V2TIMMessageListGetOption.V2TIM_GET_LOCAL_NEWER_MSG;
            long anchor = option.lastMsg != null ? option.lastMsg.getSeq() : option.lastMsgSeq;
            List<Message> msgs = V2TIMCloud.visible(me, c);
            if (!newer) {
                Collections.reverse(msgs);
            }
            for (Message m : msgs) {
                if (page.size() >= option.count) {
                    break;
                }
                boolean after = anchor <= 0 || (newer ? m.getSeq() > anchor : m.getSeq() < anchor);
                if (after) {
                    page.add(new V2TIMMessage(m, me));
                }
            }
        }
        V2TIMCloud.done(callback, page);
    }

    public void findMessages(List<String> messageIDList, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMMessage> found = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            for (V2TIMCloud.Conv c : V2TIMCloud.user(me).convs.values()) {
                for (Message m : V2TIMCloud.visible(me, c)) {
                    if (messageIDList.contains(m.getMsgID())) {
                        found.add(new V2TIMMessage(m, me));
                    }
                }
            }
        }
        V2TIMCloud.done(callback, found);
    }

    // ---- search ----

    private static String searchText(Message m) {
        StringBuilder sb = new StringBuilder();
        for (MessageBaseElement e : m.getMessageBaseElements()) {
            if (e instanceof TextElement) {
                sb.append(((TextElement) e).getTextContent());
            } else if (e instanceof FileElement) {
                sb.append(((FileElement) e).getFileName());
            } else if (e instanceof CustomElement) {
                CustomElement c = (CustomElement) e;
                sb.append(c.getDescription()).append(' ').append(c.getData() == null ? "" : new String(c.getData()));
            } else if (e instanceof LocationElement) {
                sb.append(((LocationElement) e).getDescription());
            } else if (e instanceof MergerElement) {
                sb.append(((MergerElement) e).getTitle());
            }
            sb.append('\n');
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    private static boolean matches(Message m, V2TIMMessageSearchParam p, long from, long to) {
        if (m.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
            return false;
        }
        long t = m.getServerTime();
        if (t >= to || (from > 0 && t < from)) {
            return false;
        }
        int type = m.getMessageBaseElements().isEmpty() ? 0 : m.getMessageBaseElements().get(0).getElementType();
        if (p.messageTypeList != null && !p.messageTypeList.isEmpty() && !p.messageTypeList.contains(type)) {
            return false;
        }
        if (p.senderUserIDList != null && !p.senderUserIDList.isEmpty() && !p.senderUserIDList.contains(m.getSenderUserID())) {
            return false;
        }
        if (p.keywordList == null || p.keywordList.isEmpty()) {
            return true;
        }
        String text = searchText(m);
        boolean and = p.keywordListMatchType == V2TIMMessageSearchParam.V2TIM_KEYWORD_LIST_MATCH_TYPE_AND;
        for (String k : p.keywordList) {
            boolean hit = text.contains(k.toLowerCase(Locale.ROOT));
            if (hit && !and) {
                return true;
            }
            if (!hit && and) {
                return false;
            }
        }
        return and;
    }

    /**
     * Searches the user's conversations (or the one named). Results are newest first; with a conversationID
     * the page is pageIndex/pageSize of its messages, without one the page is of the matched conversations.
     */
    public void searchLocalMessages(V2TIMMessageSearchParam param, V2TIMValueCallback<V2TIMMessageSearchResult> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        long to = param.searchTimePosition > 0 ? param.searchTimePosition : Long.MAX_VALUE;
        long from = param.searchTimePeriod > 0 ? (param.searchTimePosition > 0 ? param.searchTimePosition : V2TIMCloud.now() + 1)
                - param.searchTimePeriod : 0;
        int size = param.pageSize > 0 ? param.pageSize : 100;
        int start = Math.max(param.pageIndex, 0) * size;
        Map<String, List<V2TIMMessage>> hits = new LinkedHashMap<>();
        synchronized (V2TIMCloud.LOCK) {
            List<V2TIMCloud.Conv> convs = new ArrayList<>();
            if (param.conversationID != null) {
                V2TIMCloud.Conv c = V2TIMCloud.conv(me, param.conversationID);
                if (c != null) {
                    convs.add(c);
                }
            } else {
                for (V2TIMCloud.Conv c : V2TIMCloud.user(me).convs.values()) {
                    if (c.shown) {
                        convs.add(c);
                    }
                }
            }
            for (V2TIMCloud.Conv c : convs) {
                List<Message> msgs = V2TIMCloud.visible(me, c);
                Collections.reverse(msgs);
                List<V2TIMMessage> found = new ArrayList<>();
                for (Message m : msgs) {
                    if (matches(m, param, from, to)) {
                        found.add(new V2TIMMessage(m, me));
                    }
                }
                if (!found.isEmpty()) {
                    hits.put(c.id, found);
                }
            }
        }
        List<V2TIMMessageSearchResultItem> items = new ArrayList<>();
        int total;
        if (param.conversationID != null) {
            List<V2TIMMessage> found = hits.getOrDefault(param.conversationID, new ArrayList<>());
            total = found.size();
            if (total > 0) {
                items.add(new V2TIMMessageSearchResultItem(param.conversationID, total,
                        new ArrayList<>(found.subList(Math.min(start, total), Math.min(start + size, total)))));
            }
        } else {
            total = hits.size();
            List<String> ids = new ArrayList<>(hits.keySet());
            for (String id : ids.subList(Math.min(start, total), Math.min(start + size, total))) {
                List<V2TIMMessage> found = hits.get(id);
                items.add(new V2TIMMessageSearchResultItem(id, found.size(), new ArrayList<>(found.subList(0, 1))));
            }
        }
        V2TIMCloud.done(callback, new V2TIMMessageSearchResult(total, items));
    }

    // ---- revoke and delete ----

    /** The sender, or the group's owner/admin, takes a sent message back for everyone. */
    public void revokeMessage(V2TIMMessage msg, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        Message m = msg.message();
        List<String> others = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            // No time limit on revoking is checked in this stub, unlike the SDK, which refuses a
            // revoke once the configured time after sending has passed.
            if (m.getSeq() == 0 || m.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_MESSAGE_NOT_FOUND, "message not sent");
                return;
            }
            boolean group = m.getMessageType() == Message.MESSAGE_TYPE_GROUP;
            V2TIMCloud.Group g = group ? V2TIMCloud.liveGroup(m.getGroupID()) : null;
            boolean allowed = me.equals(m.getSenderUserID())
                    || (g != null && V2TIMCloud.role(g, me) >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN);
            if (!allowed) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_NO_PERMISSION, "not allowed to revoke");
                return;
            }
            m.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
            if (group) {
                if (g != null) {
                    others.addAll(g.members.keySet());
                }
            } else {
                others.add(m.getSenderUserID());
                others.add(m.getReceiverUserID());
            }
        }
        V2TIMCloud.done(callback);
        for (String u : others) {
            for (V2TIMManager c : V2TIMCloud.clientsOf(u)) {
                if (c != im) {
                    for (V2TIMAdvancedMsgListener l : c.messageManager.listeners) {
                        V2TIMCloud.post(() -> l.onRecvMessageRevoked(m.getMsgID()));
                    }
                }
                c.conversationManager.fireChanged(V2TIMCloud.convId(m, u), false);
            }
        }
    }

    /**
     * Here this hides the message for this user exactly as deleteMessages does, unlike the SDK,
     * where only the device copy is removed and cloud history can still return it.
     */
    public void deleteMessageFromLocalStorage(V2TIMMessage msg, V2TIMCallback callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        list.add(msg);
        deleteMessages(list, callback);
    }

    /** Removes messages from this user's view only. */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        synchronized (V2TIMCloud.LOCK) {
            for (V2TIMMessage msg : messages) {
                V2TIMCloud.Conv c = V2TIMCloud.conv(me, V2TIMCloud.convId(msg.message(), me));
                if (c != null) {
                    c.deleted.add(msg.getMsgID());
                }
            }
        }
        V2TIMCloud.done(callback);
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        clear("c2c_" + userID, callback);
    }

    public void clearGroupHistoryMessage(String groupID, V2TIMCallback callback) {
        clear("group_" + groupID, callback);
    }

    private void clear(String convId, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Conv c = V2TIMCloud.conv(me, convId);
            c.hiddenSeq = c.readSeq = V2TIMCloud.lastSeq(me, convId);
        }
        V2TIMCloud.done(callback);
        im.conversationManager.fireChanged(convId, false);
    }

    // ---- read state and receipts ----

    /** Clears the unread count; the peer gets a read receipt. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        String convId = "c2c_" + userID;
        long seq;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Conv c = V2TIMCloud.conv(me, convId);
            seq = V2TIMCloud.lastSeq(me, convId);
            c.readSeq = c.receiptSeq = seq;
        }
        V2TIMCloud.done(callback);
        im.conversationManager.fireChanged(convId, false);
        V2TIMMessageReceipt r = new V2TIMMessageReceipt();
        r.userID = me;
        r.timestamp = V2TIMCloud.now();
        r.peerRead = true;
        List<V2TIMMessageReceipt> list = Collections.singletonList(r);
        for (V2TIMManager c : V2TIMCloud.clientsOf(userID)) {
            for (V2TIMAdvancedMsgListener l : c.messageManager.listeners) {
                V2TIMCloud.post(() -> l.onRecvC2CReadReceipt(list));
            }
        }
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        String convId = "group_" + groupID;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Conv c = V2TIMCloud.conv(me, convId);
            c.readSeq = V2TIMCloud.lastSeq(me, convId);
        }
        V2TIMCloud.done(callback);
        im.conversationManager.fireChanged(convId, false);
    }

    /** Group member: counts as having read these messages (and all before them); their senders are told. */
    public void sendMessageReadReceipts(List<V2TIMMessage> messageList, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        Map<String, List<V2TIMMessageReceipt>> bySender = new HashMap<>();
        synchronized (V2TIMCloud.LOCK) {
            for (V2TIMMessage msg : messageList) {
                Message m = msg.message();
                V2TIMCloud.Conv c = V2TIMCloud.conv(me, V2TIMCloud.convId(m, me));
                if (c == null || m.getSeq() == 0) {
                    continue;
                }
                c.receiptSeq = Math.max(c.receiptSeq, m.getSeq());
                if (!c.group) {
                    c.readSeq = Math.max(c.readSeq, m.getSeq());
                }
                bySender.computeIfAbsent(m.getSenderUserID(), k -> new ArrayList<>()).add(receipt(m));
            }
        }
        V2TIMCloud.done(callback);
        for (Map.Entry<String, List<V2TIMMessageReceipt>> e : bySender.entrySet()) {
            for (V2TIMManager c : V2TIMCloud.clientsOf(e.getKey())) {
                for (V2TIMAdvancedMsgListener l : c.messageManager.listeners) {
                    V2TIMCloud.post(() -> l.onRecvMessageReadReceipts(e.getValue()));
                }
            }
        }
    }

    /** Call with LOCK held. */
    private static V2TIMMessageReceipt receipt(Message m) {
        V2TIMMessageReceipt r = new V2TIMMessageReceipt();
        r.msgID = m.getMsgID();
        r.timestamp = V2TIMCloud.now();
        if (m.getMessageType() == Message.MESSAGE_TYPE_GROUP) {
            r.groupID = m.getGroupID();
            V2TIMCloud.Group g = V2TIMCloud.groups.get(m.getGroupID());
            if (g != null) {
                for (String u : g.members.keySet()) {
                    if (u.equals(m.getSenderUserID())) {
                        continue;
                    }
                    if (hasRead(u, m)) {
                        r.readCount++;
                    } else {
                        r.unreadCount++;
                    }
                }
            }
        } else {
            r.userID = m.getReceiverUserID();
            r.peerRead = V2TIMCloud.isPeerRead(m);
        }
        return r;
    }

    private static boolean hasRead(String user, Message m) {
        V2TIMCloud.Conv c = V2TIMCloud.conv(user, "group_" + m.getGroupID());
        return c.receiptSeq >= m.getSeq();
    }

    public void getMessageReadReceipts(List<V2TIMMessage> messageList, V2TIMValueCallback<List<V2TIMMessageReceipt>> callback) {
        if (im.me(callback) == null) {
            return;
        }
        List<V2TIMMessageReceipt> list = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            for (V2TIMMessage msg : messageList) {
                list.add(receipt(msg.message()));
            }
        }
        V2TIMCloud.done(callback, list);
    }

    /** Members (but the sender) who have (filter 0) or have not (filter 1) read a group message, count a page. */
    public void getGroupMessageReadMemberList(V2TIMMessage message, int filter, long nextSeq, int count,
                                              V2TIMValueCallback<V2TIMGroupMessageReadMemberList> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        Message m = message.message();
        List<V2TIMGroupMemberInfo> all = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(m.getGroupID());
            if (m.getMessageType() != Message.MESSAGE_TYPE_GROUP || g == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_NOT_FOUND, "not a message of an existing group");
                return;
            }
            for (String u : g.members.keySet()) {
                if (!u.equals(m.getSenderUserID()) && hasRead(u, m) == (filter == V2TIM_GROUP_MESSAGE_READ_MEMBERS_FILTER_READ)) {
                    all.add(V2TIMCloud.memberView(g, u, me));
                }
            }
        }
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + Math.max(count, 1), all.size());
        boolean finished = to >= all.size();
        V2TIMCloud.done(callback, new V2TIMGroupMessageReadMemberList(finished ? 0 : to, finished,
                new ArrayList<>(all.subList(from, to))));
    }

    // ---- receive options ----

    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        synchronized (V2TIMCloud.LOCK) {
            for (String u : userIDList) {
                V2TIMCloud.user(me).c2cOpt.put(u, opt);
            }
        }
        V2TIMCloud.done(callback);
        for (String u : userIDList) {
            im.conversationManager.fireChanged("c2c_" + u, false);
        }
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList, V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMReceiveMessageOptInfo> list = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            for (String u : userIDList) {
                Integer opt = V2TIMCloud.user(me).c2cOpt.get(u);
                list.add(new V2TIMReceiveMessageOptInfo(u, opt == null ? 0 : opt));
            }
        }
        V2TIMCloud.done(callback, list);
    }

    public void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Group g = V2TIMCloud.liveGroup(groupID);
            if (g == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_GROUP_NOT_FOUND, "group not found");
                return;
            }
            if (!g.members.containsKey(me)) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_NO_PERMISSION, "not a group member");
                return;
            }
            g.recvOpt.put(me, opt);
        }
        V2TIMCloud.done(callback);
        im.conversationManager.fireChanged("group_" + groupID, false);
    }
}
