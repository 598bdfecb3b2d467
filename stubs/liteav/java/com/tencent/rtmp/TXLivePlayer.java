/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), whose camera, encoder, network and renderer are Android native code that cannot load here: a plain stand-in that keeps the player/pusher state the app sets and reports the listener events a real start would, without producing any media. */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** Plays a live stream (RTMP or HTTP-FLV) into a TXCloudVideoView. */
public class TXLivePlayer {
    private ITXLivePlayListener listener;
    private TXCloudVideoView view;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private int renderMode;
    private boolean playing;
    private String url;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXLivePlayConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    /** 0 fill the view, 1 fit inside it. */
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    /** Returns 0 and reports connect and play begin; -1 when the URL is not rtmp/http(s). */
    public int startLivePlay(String playUrl, int playType) {
        // playType is never read in this stub; the SDK uses it to pick the stream protocol, such
        // as RTMP or FLV.
        if (!Events.isUrl(playUrl, "rtmp://", "http://", "https://")) {
            return -1;
        }
        url = playUrl;
        if (!playing) {
            playing = true;
            report(Events.PLAY_CONNECT_SUCC, "connected to server");
            report(Events.PLAY_BEGIN, "play begin");
        }
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stand-in state: the URL being played, null when stopped. */
    public String getPlayUrl() {
        return url;
    }

    /** Stops playing; an explicit stop reports no event. */
    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        return 0;
    }

    private void report(final int event, final String msg) {
        Events.post(new Runnable() {
            @Override
            public void run() {
                ITXLivePlayListener l = listener;
                if (l != null && playing) {
                    l.onPlayEvent(event, Events.param(msg));
                }
            }
        });
    }
}
