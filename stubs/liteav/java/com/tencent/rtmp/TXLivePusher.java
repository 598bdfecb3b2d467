/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), whose camera, encoder, network and renderer are Android native code that cannot load here: a plain stand-in that keeps the player/pusher state the app sets and reports the listener events a real start would, without producing any media. */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** Pushes camera and microphone to an RTMP URL. */
public class TXLivePusher {
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView previewView;
    private boolean frontCamera = true;
    private boolean mirror;
    private boolean pushing;
    private String url;
    private int videoQuality;
    private int[] beauty = new int[4];

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    /** Shows the camera preview in view; reports camera open. */
    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
        report(Events.PUSH_OPEN_CAMERA_SUCC, "open camera success");
    }

    /** Ends the camera preview started by startCameraPreview. */
    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    public void setMirror(boolean enable) {
        mirror = enable;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** Styles and levels (0-9); returns false when a level is out of range. */
    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        if (!inRange(beautyLevel) || !inRange(whiteningLevel) || !inRange(ruddyLevel)) {
            return false;
        }
        beauty = new int[]{style, beautyLevel, whiteningLevel, ruddyLevel};
        return true;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        // adjustBitrate and adjustResolution are ignored in this stub; in the SDK they let the
        // pusher lower bitrate and resolution as the network changes.
        videoQuality = quality;
    }

    /** Returns 0 and reports connect and push begin; -1 when the URL is not an rtmp:// URL. */
    public int startPusher(String rtmpUrl) {
        if (!Events.isUrl(rtmpUrl, "rtmp://")) {
            return -1;
        }
        url = rtmpUrl;
        if (!pushing) {
            pushing = true;
            report(Events.PUSH_CONNECT_SUCC, "connected to server");
            report(Events.PUSH_BEGIN, "push begin");
        }
        return 0;
    }

    public boolean isPushing() {
        return pushing;
    }

    /** Stand-in state: the URL being pushed (null when stopped), the camera in use, the quality set. */
    public String getPushUrl() {
        return url;
    }

    public boolean isPreviewing() {
        return previewView != null;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void stopPusher() {
        pushing = false;
        url = null;
    }

    private static boolean inRange(int level) {
        return level >= 0 && level <= 9;
    }

    private void report(final int event, final String msg) {
        Events.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePushListener l = listener;
                if (l != null && (pushing || event == Events.PUSH_OPEN_CAMERA_SUCC)) {
                    l.onPushEvent(event, Events.param(msg));
                }
            }
        });
    }
}
