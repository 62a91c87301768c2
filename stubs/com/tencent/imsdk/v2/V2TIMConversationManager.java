// Stand-in for the Tencent IM SDK (not served): one client's conversation list (pinned first, then
// latest activity first), paging, pinning, drafts, deleting and unread totals, against V2TIMCloud.
// A conversation appears with its first message, or when the user joins a group.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private final V2TIMManager im;
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMConversationManager(V2TIMManager im) {
        this.im = im;
    }

    /** Replaces all listeners with this one. */
    public void setConversationListener(V2TIMConversationListener listener) {
        listeners.clear();
        addConversationListener(listener);
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        listeners.remove(listener);
    }

    /** Posts onNewConversation/onConversationChanged and the unread total for one conversation of this client. */
    void fireChanged(String convId, boolean isNew) {
        String me = im.loginUser;
        if (me == null || listeners.isEmpty()) {
            return;
        }
        List<V2TIMConversation> list;
        long total;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Conv c = V2TIMCloud.conv(me, convId);
            if (c == null || !c.shown) {
                return;
            }
            list = Collections.singletonList(V2TIMCloud.view(me, c));
            total = V2TIMCloud.totalUnread(me);
        }
        for (V2TIMConversationListener l : listeners) {
            V2TIMCloud.post(() -> {
                if (isNew) {
                    l.onNewConversation(list);
                } else {
                    l.onConversationChanged(list);
                }
                l.onTotalUnreadMessageCountChanged(total);
            });
        }
    }

    /** After sign-in: the conversation list is up to date. */
    void fireSynced() {
        for (V2TIMConversationListener l : listeners) {
            V2TIMCloud.post(() -> {
                // Start and finish are posted back to back, with no sync done in between. Nothing
                // in this class ever calls onSyncServerFailed, unlike the SDK, which can report a
                // failed sync.
                l.onSyncServerStart();
                l.onSyncServerFinish();
            });
        }
    }

    /** Call with LOCK held. */
    private static List<V2TIMConversation> sorted(String me) {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMCloud.Conv c : V2TIMCloud.user(me).convs.values()) {
            if (c.shown) {
                list.add(V2TIMCloud.view(me, c));
            }
        }
        list.sort((a, b) -> a.pinned != b.pinned ? (a.pinned ? -1 : 1) : Long.compare(b.orderKey, a.orderKey));
        return list;
    }

    /** nextSeq is where the page starts (0 first); the result's nextSeq is where the next one does. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMConversation> all;
        synchronized (V2TIMCloud.LOCK) {
            all = sorted(me);
        }
        // nextSeq is a plain index into the freshly sorted list, so a conversation that moves or
        // appears between two calls shifts the pages. The SDK's nextSeq is a cursor it hands back,
        // not a list index. With 5 conversations, nextSeq 3 and count 10 give from 3 and to 5, so
        // isFinished is true and the next nextSeq is 5.
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + Math.max(count, 1), all.size());
        boolean finished = to >= all.size();
        V2TIMCloud.done(callback, new V2TIMConversationResult(to, finished, new ArrayList<>(all.subList(from, to))));
    }

    /** The named conversations the user has, in the order asked. */
    public void getConversationList(List<String> conversationIDList, V2TIMValueCallback<List<V2TIMConversation>> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        List<V2TIMConversation> list = new ArrayList<>();
        synchronized (V2TIMCloud.LOCK) {
            for (String id : conversationIDList) {
                V2TIMCloud.Conv c = V2TIMCloud.conv(me, id);
                if (c != null && c.shown) {
                    list.add(V2TIMCloud.view(me, c));
                }
            }
        }
        V2TIMCloud.done(callback, list);
    }

    /** Any well-formed ID gives a conversation (an empty one when the user has none yet). */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        V2TIMConversation v;
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Conv c = V2TIMCloud.conv(me, conversationID);
            if (c == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "bad conversationID");
                return;
            }
            v = V2TIMCloud.view(me, c);
        }
        V2TIMCloud.done(callback, v);
    }

    /** Hides the conversation and the user's copy of its messages; a new message brings it back. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Conv c = V2TIMCloud.conv(me, conversationID);
            if (c == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "bad conversationID");
                return;
            }
            c.shown = false;
            c.pinned = false;
            c.draft = null;
            c.draftTime = 0;
            // Nothing is removed from the stored chat: hiddenSeq and readSeq move up to its
            // current length, which drops the earlier messages from visible() and zeroes the
            // unread count for this user only. Unlike update(), no listener is told of the change.
            c.hiddenSeq = c.readSeq = V2TIMCloud.lastSeq(me, conversationID);
        }
        V2TIMCloud.done(callback);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        update(conversationID, callback, c -> {
            c.draft = draftText == null || draftText.isEmpty() ? null : draftText;
            c.draftTime = c.draft == null ? 0 : V2TIMCloud.now();
            if (c.draft != null) {
                c.order = V2TIMCloud.tick();
            }
        });
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        update(conversationID, callback, c -> {
            c.pinned = isPinned;
            if (isPinned) {
                c.shown = true;
            }
        });
    }

    private void update(String conversationID, V2TIMCallback callback, java.util.function.Consumer<V2TIMCloud.Conv> change) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        synchronized (V2TIMCloud.LOCK) {
            V2TIMCloud.Conv c = V2TIMCloud.conv(me, conversationID);
            if (c == null) {
                V2TIMCloud.fail(callback, V2TIMCloud.ERR_INVALID_PARAMETERS, "bad conversationID");
                return;
            }
            change.accept(c);
        }
        V2TIMCloud.done(callback);
        for (V2TIMManager client : V2TIMCloud.clientsOf(me)) {
            client.conversationManager.fireChanged(conversationID, false);
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String me = im.me(callback);
        if (me == null) {
            return;
        }
        long total;
        synchronized (V2TIMCloud.LOCK) {
            total = V2TIMCloud.totalUnread(me);
        }
        V2TIMCloud.done(callback, total);
    }
}
