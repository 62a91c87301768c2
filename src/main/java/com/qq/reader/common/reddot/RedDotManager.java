package com.qq.reader.common.reddot;

import com.qq.reader.appconfig.Config;

/** Things the user was shown once (a tip, a red dot), kept by key in the reader's settings. */
public class RedDotManager {
    public static RedDotManager instance;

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
}
