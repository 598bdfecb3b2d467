/*
 * Shows a local camera preview for a live stream through the Tencent TXLivePusher, with controls
 * to reveal the live-start panels, switch cameras and close. initView sets up the window, creates
 * and configures the pusher via initPusher, attaches it to the preview view and wires the click
 * handlers. onDestroy stops the preview and detaches the listener. The pusher is shared by
 * initView, the click handlers and onDestroy, so initView must run before any of the others.
 */
package com.renlevel.huayuancrm.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.screen.common.base.BasePresenterActivity;
import com.android.screen.common.base.IEventBus;
import com.jakewharton.rxbinding2.view.RxView;
import com.renlevel.huayuancrm.R;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.concurrent.TimeUnit;

import tticar.statusbar.StatusBarHelper;

public class LivePreviewActivity extends BasePresenterActivity implements ITXLivePushListener, IEventBus {

    @BindView(R.id.lin_open_live)
    LinearLayout lin_open_live;
    @BindView(R.id.lin_item_top)
    LinearLayout lin_item_top;
    @BindView(R.id.rel_live)
    RelativeLayout rel_live;

    @BindView(R.id.rel_live_open)
    RelativeLayout rel_live_open;
    @BindView(R.id.lin_rotate)
    View lin_rotate;
    @BindView(R.id.lin_item_rotate)
    View lin_item_rotate;
    @BindView(R.id.tv_finish)
    View tv_finish;

    // 推流相关
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;
    private TXCloudVideoView mPusherView;

    private int mBeautyLevel = 5;
    private int mBeautyStyle = 0;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;

    public static void open(Context context) {
        context.startActivity(new Intent(context, LivePreviewActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Stopping the preview and clearing the listener releases the camera and stops callbacks
        // into this finishing activity; mLivePusher must already have been created by initView.
        mLivePusher.stopCameraPreview(true);
        mLivePusher.setPushListener(null);
        super.onDestroy();
    }

    /**
     * Back presses are consumed with no effect, so the user leaves through tv_finish instead.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public int getContentView() {
        return R.layout.activity_live;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 防止直播时屏幕锁定
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= 19) {
            // Pads the top bar by the status bar height, e.g. 63 px gives a 63 px top padding, so
            // its content starts below the status bar.
            lin_item_top.setPadding(0, StatusBarHelper.getStatusbarHeight(getCurrentActivity()), 0, 0);
        }
        // The pusher must exist before the preview is started and the listener and mirror are set
        // on it below.
        initPusher();
        mPusherView = (TXCloudVideoView) findViewById(R.id.pusher_tx_cloud_view);
        mLivePusher.startCameraPreview(mPusherView);
        mLivePusher.setPushListener(this);
        mLivePusher.setMirror(true);
        // throttleFirst passes the first click and drops further clicks within one second; errors
        // from the click stream are ignored.
        RxView.clicks(lin_open_live).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            rel_live.setVisibility(View.VISIBLE);
            rel_live_open.setVisibility(View.VISIBLE);
        }, throwable -> {
        });
        RxView.clicks(lin_item_rotate).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                    mLivePusher.switchCamera();
                }
                , throwable -> {
                });
        // Unlike lin_item_rotate, this button switches camera on every click with no throttle.
        lin_rotate.setOnClickListener(view -> mLivePusher.switchCamera());
        tv_finish.setOnClickListener(view -> finish());
    }

    /*初始化推流器*/
    private void initPusher() {
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        // Sets the encoder's GOP (keyframe interval) setting to 5 before the config is applied to
        // the pusher.
        mLivePushConfig.setVideoEncodeGop(5);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * Push events and network status reports are received but ignored.
     */
    @Override
    public void onPushEvent(int event, Bundle param) {

    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }
}
