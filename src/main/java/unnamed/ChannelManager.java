/*
 * Keeps one Channel per URL, created on first lookup, with all channels sharing a single event
 * queue.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 频道管理类
 */
public class ChannelManager implements ResourceResolver {

    public final Map<String, Channel> channels = new HashMap<>();
    public boolean stopped = false;

    public final LinkedBlockingQueue<ChannelEvent> queue;

    public ChannelManager() {
        this.queue = new LinkedBlockingQueue<>();
    }

    @Override
    public synchronized ResourceItem getResource(String url) {
        Channel channel = channels.get(url);
        if (channel == null) {
            // The channel receives the stopped value at creation, so stop affects only channels
            // created afterwards.
            channel = new Channel(url, queue, stopped);
            channels.put(url, channel);
        }
        return channel;
    }

    public synchronized void reset() {
        // Clears both map and queue, so later lookups build fresh channels.
        channels.clear();
        queue.clear();
    }

    public LinkedBlockingQueue<ChannelEvent> getQueue() {
        return this.queue;
    }

    /**
     * Returns a copy, so callers can iterate while other threads add channels.
     */
    public synchronized List<Channel> getChannels() {
        return new ArrayList<>(channels.values());
    }

    public void stop() {
        stopped = true;
    }
}
