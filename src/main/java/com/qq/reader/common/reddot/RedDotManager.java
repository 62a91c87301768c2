package com.qq.reader.common.reddot;

import com.qq.reader.appconfig.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.RedDot;

/**
 * Things the user was shown once (a tip, a red dot), kept by key in the reader's settings, and the
 * red dots on the feed's tabs, by tab id.
 */
public class RedDotManager {
    public static RedDotManager instance;
    public final Map<String, RedDot> redDots = new HashMap<String, RedDot>();

    public static synchronized RedDotManager getInstance() {
        if (instance == null) {
            instance = new RedDotManager();
        }
        return instance;
    }

    public boolean isMarked(String key) {
        return Config.getBoolean(null, "red_dot_" + key, false);
    }

    public void mark(String key) {
        Config.putBoolean(null, "red_dot_" + key, true);
    }

    /** The red dots kept for these tab ids (none for a tab without one). */
    public synchronized List<RedDot> getRedDots(List<String> tabIds) {
        List<RedDot> result = new ArrayList<RedDot>();
        for (String id : tabIds) {
            RedDot dot = redDots.get(id);
            if (dot != null) {
                result.add(dot);
            }
        }
        return result;
    }

    public synchronized void saveRedDot(RedDot redDot) {
        redDots.put(redDot.getTabId(), redDot);
    }

    /**
     * Keeps an entrance's dot under its id; unless replace, a dot already kept for the same time
     * stays (with its read state).
     */
    public synchronized void saveRedDot(RedDot redDot, boolean replace) {
        RedDot kept = redDots.get(redDot.getId());
        if (replace || kept == null || kept.getTime() != redDot.getTime()) {
            redDots.put(redDot.getId(), redDot);
        }
    }

    /** The dot kept under this id while it is to show: unread, from its time until its close time. */
    public synchronized RedDot getRedDot(String id) {
        RedDot dot = redDots.get(id);
        long now = System.currentTimeMillis();
        if (dot == null || !dot.isUnread() || now < dot.getTime() || (dot.closeTime > 0 && now >= dot.closeTime)) {
            return null;
        }
        return dot;
    }
}
