/*
 * A public mutable holder with no behavior that keeps one on-demand player together with its view,
 * its URL and its position in the video list.
 */
package com.renlevel.huayuancrm.ui.live.bean;

import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayerInfo {
    public TXVodPlayer vodPlayer;        //点播视频的播放器实例
    public TXCloudVideoView playerView;  //视频播放画面
    public String playURL;               //视频播放 URL
    public boolean isBegin;              //是否已经开始播放
    public int reviewstatus;
    public int pos;                         //该播放器播放当前视频列表的第几个视频
}
