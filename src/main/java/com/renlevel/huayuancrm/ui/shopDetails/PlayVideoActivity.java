/*
 * Plays one video in a SuperPlayerView. open packs the video address and title into an Intent, and
 * initView reads them back, sets the player's global options and starts playback. The lifecycle
 * methods then resume, pause, release and reset the same player view, with branches that depend on
 * its play state and play mode. Pressing the player's small return button closes the activity.
 */
package com.renlevel.huayuancrm.ui.shopDetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.screen.common.base.BasePresenterActivity;
import com.renlevel.huayuancrm.R;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class PlayVideoActivity extends BasePresenterActivity {
    /**
     * Set in initView. onResume, onPause and onDestroy use it without a null check, so initView
     * must have run before any of them.
     */
    private SuperPlayerView mSuperPlayerView;


    //video 视频地址，  title 视频标题
    public static void open(Context mContext, String video, String title) {
        // The extra keys "video" and "title" must match the ones read in initView, where a missing
        // extra comes back as null.
        Intent intent = new Intent(mContext, PlayVideoActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mSuperPlayerView = findViewById(R.id.main_super_player_view);
        // All options are written on this config object before playWithModel is called below.
        SuperPlayerGlobalConfig  prefs = SuperPlayerGlobalConfig.getInstance();
        // 关闭悬浮窗播放
        prefs.enableFloatWindow = false;
        // 设置悬浮窗的初始位置和宽高
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        prefs.floatViewRect = rect;
        // 设置播放器缓冲区大小
        prefs.maxCacheItem = 5;
        // 开启硬件加速
        prefs.enableHWAcceleration = true;
        // 设置视频渲染模式
        prefs.renderMode = 1;

        // 直播/点播
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = getIntent().getStringExtra("title");
        model.url = getIntent().getStringExtra("video");  // 视频地址
        mSuperPlayerView.playWithModel(model);

        // Only the small return button is handled, and it finishes the activity. The other
        // callbacks do nothing.
        mSuperPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {

            @Override
            public void onStartFullScreenPlay() {

            }

            @Override
            public void onStopFullScreenPlay() {
            }

            @Override
            public void onClickFloatCloseBtn() {
            }

            @Override
            public void onClickSmallReturnBtn() {
                finish();
            }

            @Override
            public void onStartFloatWindowPlay() {
            }

            @Override
            public void onPlayEnd() {
            }

            @Override
            public void onPlayFill() {

            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed only when getPlayState returns 1. In that case a play mode of 3 is
        // switched to mode 1.
        if (mSuperPlayerView.getPlayState() == 1) {
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A player in play mode 3 is not paused with the activity.
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release always runs first, then resetPlayer runs for any play mode other than 3.
        mSuperPlayerView.release();
        if (mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.resetPlayer();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_paly_video;
    }
}
