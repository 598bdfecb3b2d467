/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), whose camera, encoder, network and renderer are Android native code that cannot load here: a plain stand-in that keeps the player/pusher state the app sets and reports the listener events a real start would, without producing any media. */
package com.tencent.rtmp;

/** Live player buffering and reconnect settings. */
public class TXLivePlayConfig {
    boolean autoAdjustCacheTime = true;
    float minAutoAdjustCacheTime = 1f;
    float maxAutoAdjustCacheTime = 5f;
    int connectRetryCount = 3;
    int connectRetryInterval = 3;

    public void setAutoAdjustCacheTime(boolean enable) {
        autoAdjustCacheTime = enable;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setConnectRetryCount(int count) {
        connectRetryCount = count;
    }

    /** Seconds between reconnect attempts. */
    public void setConnectRetryInterval(int seconds) {
        connectRetryInterval = seconds;
    }
}
