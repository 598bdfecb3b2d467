/*
 * An activity that plays one video whose URL and title arrive as the "video" and "title" intent
 * extras, which the companion open method sets. onCreate sets the layout and makes the back button
 * call finish. initView then writes settings to the SuperPlayerGlobalConfig instance, builds a
 * SuperPlayerModel from the extras and starts playback. Each lifecycle override then resumes,
 * pauses, releases or resets the player, depending on its play state or play mode.
 */
package com.tencent.liteav.demo.videouploader.videopublish

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig
import com.tencent.liteav.demo.play.SuperPlayerModel
import com.tencent.liteav.demo.play.SuperPlayerView
import com.tencent.liteav.demo.videouploader.R

class PlayPushVideoActivity : AppCompatActivity() {
    private var mSuperPlayerView: SuperPlayerView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_play_push_video)
        findViewById<View>(R.id.back_ll).setOnClickListener { view: View? -> finish() }
        initView(savedInstanceState)
    }

    fun initView(savedInstanceState: Bundle?) {
        mSuperPlayerView = findViewById(R.id.main_super_player_view)
        // These settings go to the object that getInstance returns, not to this player view.
        val sGlobalConfig: SuperPlayerGlobalConfig = SuperPlayerGlobalConfig.getInstance()
        sGlobalConfig.enableFloatWindow = false // 默认不开启悬浮窗播放
        val rect: SuperPlayerGlobalConfig.TXRect = SuperPlayerGlobalConfig.TXRect()
        rect.x = 0
        rect.y = 0
        rect.width = 810
        rect.height = 540
        sGlobalConfig.floatViewRect = rect // 设置悬浮窗的初始位置和宽高
        sGlobalConfig.maxCacheItem = 5 // 支持最多5个同时缓存
        sGlobalConfig.enableHWAcceleration = true // 开启硬件加速
        sGlobalConfig.renderMode = 1

        mSuperPlayerView!!.setLayoutTop()


        val playerModel: SuperPlayerModel = SuperPlayerModel()
        // getStringExtra returns null when an extra is absent, and open stores whatever it is
        // given, including null.
        playerModel.title = intent.getStringExtra("title")
        playerModel.url = intent.getStringExtra("video")
        mSuperPlayerView!!.playWithModel(playerModel)

        mSuperPlayerView!!.setPlayerViewCallback(object : SuperPlayerView.OnSuperPlayerViewCallback {
            override fun onStartFullScreenPlay() {}
            override fun onStopFullScreenPlay() {}
            override fun onClickFloatCloseBtn() {}
            override fun onClickSmallReturnBtn() {
                finish()
            }

            override fun onStartFloatWindowPlay() {}

            override fun onPlayFill() {}

            //视频播放完成后回调
            override fun onPlayEnd() {}
        })
    }

    override fun onResume() {
        super.onResume()
        if (mSuperPlayerView!!.getPlayState() == 1) {
            mSuperPlayerView!!.onResume()
            if (mSuperPlayerView!!.getPlayMode() == 3) {
                mSuperPlayerView!!.requestPlayMode(1)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Mode 3 is not paused here, and onDestroy likewise skips resetPlayer for it. onResume
        // switches mode 3 back to mode 1.
        if (mSuperPlayerView!!.getPlayMode() != 3) {
            mSuperPlayerView!!.onPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mSuperPlayerView!!.release()
        // release has already run when this check reads getPlayMode.
        if (mSuperPlayerView!!.getPlayMode() != 3) {
            mSuperPlayerView!!.resetPlayer()
        }
    }

    companion object {
        /**
         * The extra keys must match the "video" and "title" strings that initView reads back.
         */
        fun open(context: Context, video: String?, title: String?) {
            val intent = Intent(context, PlayPushVideoActivity::class.java)
            intent.putExtra("video", video)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }
}
