// Stand-in for the Tencent IM SDK (not served): push registration of a client. No push service is
// reached; the client keeps the config (null = push off) and its background/foreground state.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    private V2TIMOfflinePushConfig config;
    private boolean background;
    private int backgroundUnread;

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        this.config = config;
        V2TIMCloud.done(callback);
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        background = true;
        backgroundUnread = unreadCount;
        V2TIMCloud.done(callback);
    }

    public void doForeground(V2TIMCallback callback) {
        background = false;
        V2TIMCloud.done(callback);
    }

    /** Stand-in only: the config last set (null when push is off). */
    public V2TIMOfflinePushConfig getOfflinePushConfig() { return config; }

    /** Stand-in only: whether doBackground was called last, and the unread count it gave. */
    public boolean isInBackground() { return background; }

    public int getBackgroundUnreadCount() { return backgroundUnread; }
}
