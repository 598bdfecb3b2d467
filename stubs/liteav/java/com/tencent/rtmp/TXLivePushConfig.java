/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), whose camera, encoder, network and renderer are Android native code that cannot load here: a plain stand-in that keeps the player/pusher state the app sets and reports the listener events a real start would, without producing any media. */
package com.tencent.rtmp;

/** Pusher settings; read by TXLivePusher when set with setConfig. */
public class TXLivePushConfig {
    int videoEncodeGop = 3;
    int pauseFlag;
    int videoResolution;
    int hardwareAcceleration;

    /** Keyframe interval in seconds. */
    public void setVideoEncodeGop(int gop) {
        videoEncodeGop = gop;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    /** 0 software encoding, 1 hardware, 2 automatic. */
    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }
}
