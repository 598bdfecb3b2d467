/*
 * Launches three screens from a caller-supplied Context: video recording, video join-and-upload,
 * and recommended live, each through an explicit Intent started at once, with no shared state.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.content.Intent;

import com.renlevel.huayuancrm.ui.live.RecommendLiveActivity;
import com.tencent.liteav.demo.videojoiner.TCVideoJoinChooseActivity;
import com.tencent.liteav.demo.videorecord.TCVideoRecordActivity;

public class VideoUrlUtil {

    /**
     * 短视频录制
     */
    public static void startVideoRecordActivity(Context context){
        Intent intentVideoRecord = new Intent(context, TCVideoRecordActivity.class);
        // The recording screen reads these extras by their exact key strings; the minimum duration
        // (5000) must stay below the maximum (60000).
        intentVideoRecord.putExtra("record_config_min_duration", 5000);
        intentVideoRecord.putExtra("record_config_max_duration", 60000);
        intentVideoRecord.putExtra("record_config_aspect_ratio", 0);
        intentVideoRecord.putExtra("record_config_recommend_quality", 3);
        intentVideoRecord.putExtra("record_config_home_orientation", 1);
        // No FLAG_ACTIVITY_NEW_TASK is set, so callers should pass an Activity context rather than
        // an application context.
        context.startActivity(intentVideoRecord);//准备好配置，开始启动录制页面
    }

    /**
     * 短视频合并上传
     */
    public static void startVideoJoinActivity(Context context){
        Intent activity = new Intent(context, TCVideoJoinChooseActivity.class);
        // The join screen receives the title text and a TYPE of 2.
        activity.putExtra("TITLE","视频上传");
        activity.putExtra("TYPE",2);
        context.startActivity(activity);
    }

    /**
     * 推荐直播
     */
    public static void startRecommendLiveActivity(Context context){
        Intent intent=new Intent(context, RecommendLiveActivity.class);
        // No extras are attached here.
        context.startActivity(intent);
    }
}
