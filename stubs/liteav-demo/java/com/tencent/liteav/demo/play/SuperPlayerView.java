/* Stand-in for the LiteAV demo player module (com.tencent.liteav.demo.play, "SuperPlayer"), a UI kit over the LiteAV native SDK that cannot load here: a plain Android view over the TXVodPlayer stand-in. */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * A video view with a top bar (back button, title) and a bottom bar (play/pause, full-screen
 * button). Play state: 1 playing, 2 paused by the user, 3 ended or not started; pausing with the
 * host's lifecycle (onPause) keeps the state, so onResume can pick playback up again. Play mode:
 * 1 window, 2 floating window, 3 full screen.
 */
public class SuperPlayerView extends FrameLayout {
    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onPlayEnd();

        void onPlayFill();
    }

    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_END = 3;
    private static final int MODE_WINDOW = 1;
    private static final int MODE_FLOAT = 2;
    private static final int MODE_FULLSCREEN = 3;

    private final TXCloudVideoView videoView;
    private final LinearLayout topBar;
    private final LinearLayout bottomBar;
    private final TextView title;
    private final TextView playPause;
    private TXVodPlayer player;
    private OnSuperPlayerViewCallback callback;
    private int playState = STATE_END;
    private int playMode = MODE_WINDOW;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        topBar = new LinearLayout(context);
        TextView back = new TextView(context);
        back.setText("\u2190");
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playMode == MODE_FULLSCREEN) {
                    requestPlayMode(MODE_WINDOW);
                } else if (callback != null) {
                    callback.onClickSmallReturnBtn();
                }
            }
        });
        title = new TextView(context);
        topBar.addView(back);
        topBar.addView(title);
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        playPause = new TextView(context);
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player == null) {
                    return;
                }
                if (playState == STATE_PLAYING) {
                    player.pause();
                    setPlayState(STATE_PAUSED);
                } else if (playState == STATE_PAUSED) {
                    player.resume();
                    setPlayState(STATE_PLAYING);
                }
            }
        });
        TextView fill = new TextView(context);
        fill.setText("\u26F6");
        fill.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onPlayFill();
                }
            }
        });
        bottomBar.addView(playPause);
        bottomBar.addView(fill);
        addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setPlayState(STATE_END);
    }

    /** Starts playing the model's URL (with the global config), replacing what played before. */
    public void playWithModel(SuperPlayerModel model) {
        stopPlayer();
        title.setText(model == null ? null : model.title);
        if (model == null || model.url == null || model.url.trim().isEmpty()) {
            return;
        }
        SuperPlayerGlobalConfig global = SuperPlayerGlobalConfig.getInstance();
        player = new TXVodPlayer(getContext());
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setMaxCacheItems(global.maxCacheItem);
        player.setConfig(config);
        player.setRenderMode(global.renderMode);
        // The global config's enableHWAcceleration and floatViewRect are not applied here, while
        // the LiteAV SuperPlayerView passes enableHWAcceleration to its player as hardware
        // decoding.
        player.setPlayerView(videoView);
        player.setAutoPlay(true);
        player.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer p, int event, Bundle param) {
                if (p != player) {
                    return;
                }
                if (event == 2006 || event < 0) {
                    setPlayState(STATE_END);
                    if (event == 2006 && callback != null) {
                        callback.onPlayEnd();
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer p, Bundle status) {
            }
        });
        if (player.startVodPlay(model.url) == 0) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    /** Switches between window (1), floating window (2, only when enabled in the global config) and full screen (3). */
    public void requestPlayMode(int mode) {
        if (mode == playMode || mode < MODE_WINDOW || mode > MODE_FULLSCREEN
                || (mode == MODE_FLOAT && !SuperPlayerGlobalConfig.getInstance().enableFloatWindow)) {
            return;
        }
        int old = playMode;
        playMode = mode;
        if (callback == null) {
            return;
        }
        if (old == MODE_FULLSCREEN) {
            callback.onStopFullScreenPlay();
        }
        if (mode == MODE_FULLSCREEN) {
            callback.onStartFullScreenPlay();
        } else if (mode == MODE_FLOAT) {
            // This stub only records the mode and reports it through the callback. It adds no
            // floating window view, and nothing here ever calls onClickFloatCloseBtn. The LiteAV
            // player instead shows its own floating window, which has a close button.
            callback.onStartFloatWindowPlay();
        }
    }

    /** Resumes playback paused by onPause, when the play state is still playing. */
    public void onResume() {
        videoView.onResume();
        if (player != null && playState == STATE_PLAYING) {
            player.resume();
        }
    }

    /** Pauses playback for the host's lifecycle; the play state is kept. */
    public void onPause() {
        videoView.onPause();
        if (player != null) {
            player.pause();
        }
    }

    /** Stops playback. */
    public void release() {
        stopPlayer();
    }

    /** Stops playback and returns to the initial state: window mode, no title. */
    public void resetPlayer() {
        stopPlayer();
        playMode = MODE_WINDOW;
        title.setText(null);
    }

    /** Hides the top bar (back button and title). */
    public void setLayoutTop() {
        topBar.setVisibility(GONE);
    }

    /** Hides the bottom bar (play/pause and full-screen buttons). */
    public void setLayoutBottom() {
        bottomBar.setVisibility(GONE);
    }

    private void stopPlayer() {
        if (player != null) {
            player.stopPlay(true);
            player = null;
        }
        setPlayState(STATE_END);
    }

    private void setPlayState(int state) {
        playState = state;
        playPause.setText(state == STATE_PLAYING ? "\u275A\u275A" : "\u25B6");
    }
}
