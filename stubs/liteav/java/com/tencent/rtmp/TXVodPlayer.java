/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp), whose camera, encoder, network and renderer are Android native code that cannot load here: a plain stand-in that keeps the player/pusher state the app sets and reports the listener events a real start would, without producing any media. */
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Plays a video file or URL. startVodPlay reports "prepared"; playback begins (and reports play
 * begin once per start) right away with auto-play, else on resume(). With no decoder there is no
 * progress, first frame or end event.
 */
public class TXVodPlayer {
    private ITXVodPlayListener listener;
    private TXCloudVideoView view;
    private TXVodPlayConfig config = new TXVodPlayConfig();
    private boolean autoPlay = true;
    private boolean mute;
    private int renderMode;
    private int renderRotation;
    private String url;
    private boolean playing;
    private boolean begun;
    private float position;
    private int session;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setConfig(TXVodPlayConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** 0 fill the view, 1 fit inside it. */
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Returns 0; -1 when the URL is empty. */
    public int startVodPlay(String playUrl) {
        if (playUrl == null || playUrl.trim().isEmpty()) {
            return -1;
        }
        url = playUrl;
        session++;
        position = 0;
        begun = false;
        playing = false;
        report(Events.VOD_PREPARED, "vod prepared");
        if (autoPlay) {
            resume();
        }
        return 0;
    }

    public void pause() {
        playing = false;
    }

    /** Plays a started video; does nothing when none is started. */
    public void resume() {
        if (url == null || playing) {
            return;
        }
        playing = true;
        if (!begun) {
            begun = true;
            report(Events.PLAY_BEGIN, "play begin");
        }
    }

    /** Moves to the given second of a started video. */
    public void seek(float seconds) {
        if (url != null) {
            position = Math.max(0f, seconds);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        session++;
        playing = false;
        begun = false;
        return 0;
    }

    private void report(final int event, final String msg) {
        final int forSession = session;
        Events.post(new Runnable() {
            @Override
            public void run() {
                ITXVodPlayListener l = listener;
                if (l != null && forSession == session) {
                    l.onPlayEvent(TXVodPlayer.this, event, Events.param(msg));
                }
            }
        });
    }
}
