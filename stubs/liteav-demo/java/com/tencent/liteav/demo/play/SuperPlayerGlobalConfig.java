/* Stand-in for the LiteAV demo player module (com.tencent.liteav.demo.play, "SuperPlayer"), a UI kit over the LiteAV native SDK that cannot load here: a plain Android view over the TXVodPlayer stand-in. */
package com.tencent.liteav.demo.play;

/** Process-wide player settings, read by every SuperPlayerView when it starts playing. */
public class SuperPlayerGlobalConfig {
    /** Position and size of the floating window, in pixels. */
    public static final class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public boolean enableFloatWindow = true;
    public TXRect floatViewRect = new TXRect();
    public int maxCacheItem = 5;
    public boolean enableHWAcceleration = true;
    /** 0 fill the view, 1 fit inside it. */
    public int renderMode = 1;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
