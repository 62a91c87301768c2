// Stand-in for the LiteAV super-player kit (not served): settings shared by all player views.
package com.tencent.liteav.demo.superplayer;

public class SuperPlayerGlobalConfig {

    public static class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    private static final SuperPlayerGlobalConfig instance = new SuperPlayerGlobalConfig();

    public boolean enableFloatWindow = true;
    public TXRect floatViewRect = new TXRect();
    public int maxCacheItem = 5;
    public boolean enableHWAcceleration = true;
    public int renderMode = 1;

    public static SuperPlayerGlobalConfig getInstance() {
        return instance;
    }
}
