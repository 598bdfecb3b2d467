/*
 * Renders banner pages as images and, on the first page, overlays a video player and a VR entry
 * chosen by which of the vr and video URLs are non-empty. The constructor derives the mode code
 * type and the flags isVideo and isPlay. onBindView reads and rewrites these same adapter-wide
 * fields on every bind, so page 0's click handlers and later binds all share one state. The player
 * of page 0's holder is kept in superPlayerView, and binds of other pages pause it. Tapping an
 * image opens a photo viewer over every URL in the list.
 */
package com.renlevel.huayuancrm.ui.shopData.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.home.WebViewActivity;
import com.renlevel.huayuancrm.ui.shopData.PhotoViewActivity;
import com.renlevel.huayuancrm.ui.shopData.bean.PhotoBean;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播图 Adapter
 */
public class BannerShopAdapter extends BannerAdapter<String, BannerShopAdapter.BannerViewHolder>{
    /**
     * Same list the base adapter receives; the image click handler wraps each entry of it to build
     * the viewer's list.
     */
    List<String> mDatas = new ArrayList<>();
    /**
     * vr and video are URLs; an empty or null value, as tested by TextUtils.isEmpty, means that
     * medium is absent.
     */
    String vr;
    String video;
    /**
     * Stays -1 when both vr and video are empty; onBindView recomputes the same value at position
     * 0.
     */
    int type  =  -1 ;//0 都有  1只有视频 2只有VR
    /**
     * The player of this adapter's holder at position 0.
     */
    public SuperPlayerView superPlayerView;
    /**
     * True while the video tab is active, so icon_video taps toggle playback instead of opening
     * the VR page; the constructor sets it only when there is video but no VR.
     */
    boolean isVideo = false;
    //添加数据源的构造函数
    public BannerShopAdapter(List<String> datas,String vr,String video) {
        super(datas);
        this.mDatas = datas;
        this.vr = vr;
        this.video = video;
        if (TextUtils.isEmpty(vr)==false&&TextUtils.isEmpty(video)==false){
            isPlay = true;
            type = 0;

        }else if (TextUtils.isEmpty(video)==false){
            isVideo = true;
            isPlay = true;
            type = 1;
        }else if (TextUtils.isEmpty(vr)==false){
            isPlay = false;
            type = 2;
        }
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image_product, parent, false);
        // Replaces the inflated parameters so each page fills the banner in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(view);
    }


    /**
     * In video mode, true means the next icon_video tap starts playback; each tap flips it.
     */
    boolean isPlay = true;

    @Override
    public void onBindView(BannerViewHolder holder, String imgUrl, int position, int size) {
        ImageUtil.setImageUrl(holder.image_banner,imgUrl);
        Log.d("TAG",position + ":position"+size  +":size");
        // The viewer list is built at click time from mDatas as it is then, and the viewer opens
        // on the tapped URL.
        holder.image_banner.setOnClickListener(v ->{
            List<PhotoBean> urls = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                urls.add(new PhotoBean(mDatas.get(i),true));
            }
            PhotoViewActivity.Companion.open(holder.image_banner.getContext(),urls,imgUrl);
        });


        // Only page 0's holder supplies the player; every later call in this adapter goes through
        // this shared reference.
        if (position == 0){
            superPlayerView = holder.main_super_player_view;

        }


        // With a video URL, every bind reconfigures the global player settings singleton and calls
        // playWithModel again on the page 0 player, not on this holder's own player.
        if (TextUtils.isEmpty(video)==false) {
            SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
            // 关闭悬浮窗播放
            prefs.enableFloatWindow = false;
            // 设置悬浮窗的初始位置和宽高
            SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();

            rect.x = 0;
            rect.y = 0;
            rect.width = 810;
            rect.height = 540;
            prefs.floatViewRect = rect;
            // 设置播放器最大缓冲个数
            prefs.maxCacheItem = 5;
            // 开启硬件加速
            prefs.enableHWAcceleration = true;

            prefs.renderMode = 1;
            SuperPlayerModel model = new SuperPlayerModel();
            model.url = video;
            superPlayerView.playWithModel(model);
            superPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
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

                }

                @Override
                public void onStartFloatWindowPlay() {

                }

                @Override
                public void onPlayFill() {

                }

                @Override
                public void onPlayEnd() {
                    // Rebinding runs this method again for each page, so the player is hidden and
                    // page 0's icon and tabs are reset for the current type.
                    notifyDataSetChanged();

                }
            });

            superPlayerView.setLayoutTop();
        }
        // 播放模式 3 为全屏
        if (position == 0){
            if (TextUtils.isEmpty(vr)==false&&TextUtils.isEmpty(video)==false){
            type = 0;
        }else if (TextUtils.isEmpty(video)==false){
            type = 1;
        }else if (TextUtils.isEmpty(vr)==false){
            type = 2;
        }
            if (type == 0 || type == 1) {
                // This reads isVideo as left by the constructor or an earlier bind, before the
                // reset near the end of this method.
                if (isVideo) {
                    isPlay = true;
                    if (superPlayerView.getPlayMode() != 3) {
                        superPlayerView.onPause();
                    }
                }
            }
        }else {
            // Binding any other page pauses the shared player unless it is in mode 3.
            if (superPlayerView.getPlayMode() != 3) {
                superPlayerView.onPause();
            }
        }
        // In video mode, isPlay true shows this holder's player, resumes superPlayerView, hides
        // the tab bar and icon and sets isPlay false; isPlay false pauses (unless mode 3) and sets
        // it true. Outside video mode, types 0 and 2 open the web page at vr with the title 全景.
        holder.icon_video.setOnClickListener(v ->{

            if (isVideo){
                if (isPlay){
                    isPlay = false;
                    holder.main_super_player_view.setVisibility(View.VISIBLE);
                    superPlayerView.onResume();
                    holder.lin_video.setVisibility(View.GONE);
                    holder.icon_video.setVisibility(View.GONE);
                }else {
                    isPlay = true;
                    if (superPlayerView.getPlayMode() != 3) {
                        superPlayerView.onPause();
                    }
                }
            }else {
                if (type ==0 ||type ==2) {

                    WebViewActivity.Companion.open(holder.icon_video.getContext(), vr, "全景");
                }
            }
        });

        // Switches to the VR tab: clears isVideo, swaps the two tab colours, pauses unless in mode
        // 3 and hides the player. It then shows the icon for types 0, 1 and 2, keeping the tab bar
        // only for type 0, where both media exist.
        holder.tv_vr.setOnClickListener(v ->{
            isVideo = false;
            holder.tv_vr.setBackgroundResource(R.color.white);
            holder.tv_vr.setTextColor(holder.icon_video.getResources().getColor(R.color.six3));
            holder.tv_video.setBackgroundResource(R.color.six0);
            holder.tv_video.setTextColor(holder.icon_video.getResources().getColor(R.color.white));
            if (superPlayerView.getPlayMode() != 3) {
                superPlayerView.onPause();
            }
            holder.main_super_player_view.setVisibility(View.GONE);
            if (type == 0 ){
                holder.icon_video.setVisibility(View.VISIBLE);
                isVideo = false;

                holder.lin_video.setVisibility(View.VISIBLE);
                holder.tv_vr.setBackgroundResource(R.color.white);
                holder.tv_vr.setTextColor(holder.icon_video.getResources().getColor(R.color.six3));
                holder.tv_video.setBackgroundResource(R.color.six0);
                holder.tv_video.setTextColor(holder.icon_video.getResources().getColor(R.color.white));
            }else if (type == 1 ){

                holder.icon_video.setVisibility(View.VISIBLE);

                holder.lin_video.setVisibility(View.GONE);
            }else if (type == 2) {

                isVideo = false;
                holder.icon_video.setVisibility(View.VISIBLE);
                holder.lin_video.setVisibility(View.GONE);
            }else {
                isVideo = false;
            }

        });


        // Only sets isVideo and swaps the colours; playback waits for the next icon tap, which
        // uses isPlay as it was last left.
        holder.lin_video.setOnClickListener(v ->{
            isVideo = true;
            holder.tv_video.setBackgroundResource(R.color.white);
            holder.tv_video.setTextColor(holder.icon_video.getResources().getColor(R.color.six3));
            holder.tv_vr.setBackgroundResource(R.color.six0);
            holder.tv_vr.setTextColor(holder.icon_video.getResources().getColor(R.color.white));

        });

        // Each bind starts with the player hidden. Page 0 then sets its first tab by type: 0
        // starts on VR with the tab bar shown, 1 in video mode without it, 2 in VR mode without
        // it. Other pages hide the icon and tab bar and pause the player.
        holder.main_super_player_view.setVisibility(View.GONE);
        if (position == 0){

            if (type == 0){
                holder.icon_video.setVisibility(View.VISIBLE);
                isVideo = false;

                holder.lin_video.setVisibility(View.VISIBLE);
                holder.tv_vr.setBackgroundResource(R.color.white);
                holder.tv_vr.setTextColor(holder.icon_video.getResources().getColor(R.color.six3));
                holder.tv_video.setBackgroundResource(R.color.six0);
                holder.tv_video.setTextColor(holder.icon_video.getResources().getColor(R.color.white));
            }else if (type == 1 ){
                isVideo = true;
                holder.icon_video.setVisibility(View.VISIBLE);
                holder.lin_video.setVisibility(View.GONE);
            }else if (type == 2) {
                isVideo = false;

                holder.icon_video.setVisibility(View.VISIBLE);
                holder.lin_video.setVisibility(View.GONE);
            }else {
                isVideo = false;
            }
        }else {
            holder.lin_video.setVisibility(View.GONE);
            holder.icon_video.setVisibility(View.GONE);
            if (superPlayerView.getPlayMode() != 3) {
                superPlayerView.onPause();
            }
        }

    }



    /**
     * Each holder has its own player view, but only page 0's is stored in superPlayerView and
     * driven by the adapter.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView image_banner;
        SuperPlayerView main_super_player_view;
        ImageView icon_video;
        TextView tv_vr ;
        TextView tv_video ;
        View lin_video;

        public BannerViewHolder(View view) {
            super(view);
            image_banner = view.findViewById(R.id.image_banner);
            main_super_player_view = view.findViewById(R.id.main_super_player_view);
            icon_video = view.findViewById(R.id.icon_video);
            lin_video = view.findViewById(R.id.lin_video);
            tv_vr = view.findViewById(R.id.tv_vr);
            tv_video  =view.findViewById(R.id.tv_video);
        }
    }

}
