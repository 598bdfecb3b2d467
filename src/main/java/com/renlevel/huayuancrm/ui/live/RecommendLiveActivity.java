/*
 * Shows a vertical, page-by-page list of videos, where each bound page gets its own Tencent VOD
 * player, and plays only the selected page. open passes the starting list, list type, page
 * counters and position by intent. onCreate reads them and builds the adapter and layout manager,
 * whose callbacks call playCurVideo. playCurVideo pauses the previous player, resumes the new
 * page's player, rewires its controls and reports a view. Pull to refresh and load more pick a
 * request by the type string and rebuild or extend the adapter, while mTXVodPlayer tracks the
 * current page for the lifecycle, phone and player callbacks.
 */
package com.renlevel.huayuancrm.ui.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.base.BaseRvAdapter;
import com.renlevel.huayuancrm.common.base.BaseRvViewHolder;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.common.utiles.dialog.LiveVideoCommentDialogFragment;
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog;
import com.renlevel.huayuancrm.common.utiles.dialog.ShareDialogFragment;
import com.renlevel.huayuancrm.common.views.MarqueeTextView;
import com.renlevel.huayuancrm.common.views.OnViewPagerListener;
import com.renlevel.huayuancrm.common.views.ViewPagerLayoutManager;
import com.renlevel.huayuancrm.ui.live.bean.PlayerInfo;
import com.renlevel.huayuancrm.ui.live.bean.VideoListRelBean;
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean;
import com.renlevel.huayuancrm.ui.shopData.MainDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.TelephonyUtil;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tticar.statusbar.StatusBarHelper;

/**
 * The activity is the listener of every player the adapter creates, so the callbacks below tell
 * the current page apart by comparing the sending player with mTXVodPlayer.
 */
public class RecommendLiveActivity extends AppCompatActivity implements ITXVodPlayListener, TelephonyUtil.OnTelephoneListener {

    /**
     * Replaced by a new instance on a page-1 reload, so code reads this field at the moment of
     * use.
     */
    private VideoAdapter adapter;
    /**
     * Video view and player of the page now playing. Both are set by playCurVideo and stay null
     * until a page has been selected, which is why every lifecycle and phone callback checks them
     * for null.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private TXVodPlayer mTXVodPlayer;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * List received through the intent. The first adapter wraps it, instantiatePlayerInfo reads
     * video URLs from it by position, and the load methods clear and append to it.
     */
    private List<VideoPlayBean> datas;
    /**
     * Starts as the intent position, used once the layout is ready, and is then updated to the
     * page last selected.
     */
    public int initPos;
    private LiveVideoCommentDialogFragment liveVideoCommentDialogFragment;
    private ShareDialogFragment shareDialogFragment;
    String type = "";
    String userId = "";
    /**
     * pageSize items are asked per request. page is the page last requested, and number is the
     * total page count reported by the server. Load more continues while page is below number; for
     * example, page 2 of 3 loads page 3, and page 3 of 3 shows no more data.
     */
    int pageSize = 30;
    int page = 1;
    int number = 1;

    /**
     * Starts this screen for a result with request code 200. context must be an Activity because
     * of the cast, and the list object itself must implement Serializable, or the cast to
     * Serializable throws.
     */
    public static void open(Context context, List<VideoPlayBean> datas, String type, int page, int number, int pos) {
        Intent intent = new Intent(context, RecommendLiveActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("page", page);
        intent.putExtra("number", number);
        intent.putExtra("position", pos);
        intent.putExtra("list", (Serializable) datas);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    /**
     * Same as the other open, but also passes the userId that liveMain sends with its request.
     * Without this overload, userId reads back as null in initView.
     */
    public static void open(Context context, List<VideoPlayBean> datas, String type, int page, int number, int pos, String userId) {
        Intent intent = new Intent(context, RecommendLiveActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("page", page);
        intent.putExtra("number", number);
        intent.putExtra("position", pos);
        intent.putExtra("position", pos);
        intent.putExtra("userId", userId);
        intent.putExtra("list", (Serializable) datas);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_recommend_live);
        // Binding must follow setContentView so the annotated views exist, and initView needs
        // recyclerView and refreshLayout already bound.
        ButterKnife.bind(this);
        initView(savedInstanceState);
    }

    /**
     * Reads every intent extra into fields before setViewPagerLayoutManager runs, because that
     * method needs datas, initPos and type.
     */
    public void initView(Bundle savedInstanceState) {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The list is read without a null check; the adapter and the load methods all rely on it
        // being present.
        datas = (List<VideoPlayBean>) getIntent().getSerializableExtra("list");
        initPos = getIntent().getIntExtra("position", 0);
        liveVideoCommentDialogFragment = LiveVideoCommentDialogFragment.newInstance();
        // The listener is set before the phone listener starts, so ringing and call events reach
        // onRinging, onOffhook and onIdle. onDestroy undoes this.
        TelephonyUtil.getInstance().setOnTelephoneListener(this);
        TelephonyUtil.getInstance().initPhoneListener();
        type = getIntent().getStringExtra("type");
        page = getIntent().getIntExtra("page", 1);
        number = getIntent().getIntExtra("number", 1);
        userId = getIntent().getStringExtra("userId");

        shareDialogFragment = ShareDialogFragment.newInstance();

        setViewPagerLayoutManager();

    }

    /**
     * Builds the paging list. Refresh and load more are turned off only for the type liveHomeIndex
     * and on for every other type. Auto load more stays off, so loading needs an explicit pull.
     */
    private void setViewPagerLayoutManager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(this);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableNestedScroll(false);
        if (!"liveHomeIndex".equals(type)) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
        }
        refreshLayout.setEnableScrollContentWhenLoaded(false);

        adapter = new VideoAdapter(this, datas);
        recyclerView.setAdapter(adapter);
        // This only moves the list. The first video starts in onInitComplete, after the layout
        // manager reports the first page laid out.
        recyclerView.scrollToPosition(initPos);


        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                playCurVideo(initPos);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                playCurVideo(position);
            }

        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is increased before the request so that the request asks for the next page.
                // liveVideo shares liveMain, which sends type 1 for it instead of 0. For a type
                // matching none of these names, page still rises but no request is sent.
                if (page < number) {
                    page++;
                    if ("liveList".equals(type)) {
                        liveListPage();
                    }
                    if ("liveFollow".equals(type)) {
                        liveFollow();
                    }
                    if ("liveMain".equals(type)) {
                        liveMain();
                    }
                    if ("liveVideo".equals(type)) {
                        liveMain();
                    }
                    if ("liveVideoMyList".equals(type)) {
                        liveVideoMyList();
                    }
                } else {
                    // On the last page, the refresh and load states are closed and the footer
                    // switches to its no-more-data state.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from page 1, which makes the load methods stop all
                // players, clear the list and set a fresh adapter when a non-empty reply arrives.
                page = 1;
                if ("liveList".equals(type)) {
                    liveListPage();
                }
                if ("liveFollow".equals(type)) {
                    liveFollow();
                }
                if ("liveMain".equals(type)) {
                    liveMain();
                }
                if ("liveVideo".equals(type)) {
                    liveMain();
                }
                if ("liveVideoMyList".equals(type)) {
                    liveVideoMyList();
                }
            }
        });
    }

    /**
     * Switches playback to the page at position. The old player is rewound and paused, and the new
     * page's player is resumed. Every control on the page is rebound with this position captured
     * in its listener, so the handlers always act on the list item of the page they were wired
     * for.
     */
    private void playCurVideo(int position) {
        if (mTXVodPlayer != null) {
            // Rewinding before pausing makes a page that is swiped back to start from its
            // beginning.
            mTXVodPlayer.seek(0);
            mTXVodPlayer.pause();
        }

        initPos = position;
        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        // If the page view is not laid out yet, the method stops here. initPos already holds the
        // new position, and the old player stays paused.
        if (itemView == null) {
            return;
        }
        TXCloudVideoView videoView = itemView.findViewById(R.id.player_cloud_view);
        mTXCloudVideoView = videoView;
        ImageView imageVideo = itemView.findViewById(R.id.image_video);
        ImageView iv_head = itemView.findViewById(R.id.iv_head);
        //详情
        View lin_item_com = itemView.findViewById(R.id.lin_item_com);
        ImageView image_collect = itemView.findViewById(R.id.image_collect);
        TextView tv_sharecount = itemView.findViewById(R.id.tv_sharecount);
        TextView tv_likecount = itemView.findViewById(R.id.tv_likecount);
        TextView tv_commentcount = itemView.findViewById(R.id.tv_commentcount);
        View iv_close = itemView.findViewById(R.id.iv_close);
        View top_right_image = itemView.findViewById(R.id.top_right_image);
        ImageView image_icon_live_red_like = itemView.findViewById(R.id.image_icon_live_red_like);

        //直播暂停时的封面
        imageVideo.setVisibility(View.GONE);

        // Players are created at bind time with autoplay off, so resume is what starts this page.
        // When no PlayerInfo exists for this position, mTXVodPlayer keeps pointing at the previous
        // player.
        PlayerInfo playerInfo = adapter.findPlayerInfo(position);
        if (playerInfo != null) {
            playerInfo.vodPlayer.resume();
            mTXVodPlayer = playerInfo.vodPlayer;
        }

        // The listeners are set anew on each selection and replace those set on the same views
        // before.
        iv_close.setOnClickListener((v) -> {
            onBackPressed();
        });
        top_right_image.setOnClickListener((v) -> {
            // Shows a loading dialog and asks the server for the share data of this room. The
            // share sheet opens only for result code 200, and the dialog is dismissed on both
            // success and error.
            Dialog loadingDialog = LoadingDialog.showDialog(this);
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", adapter.getDatas().get(position).getRoomId());
            new Api().getInstanceGson().liveShare(Util.encodeGson(map))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((res) -> {
                        if (res.getCode() == 200) {
                            shareDialogFragment.setCardUrl(res.getResult().getCardUrl());
                            shareDialogFragment.setUrl(res.getResult().getPath());
                            shareDialogFragment.setImageUrl(res.getResult().getPhoto());
                            shareDialogFragment.setTitle(res.getResult().getTitle());
                            shareDialogFragment.setWechatId(res.getResult().getWechatId());
                            shareDialogFragment.show(getSupportFragmentManager(), "shareVideo");
                        }
                        loadingDialog.dismiss();
                    }, (err) -> {
                        loadingDialog.dismiss();
                    });
        });

        iv_head.setOnClickListener((v) -> {
            // Opens the author's page using the author id of the list item at this position.
            String userId = adapter.getDatas().get(position).getUserId();
            MainDataActivity.Companion.open(this,userId ,0);
        });

        // Tapping the page toggles playback. A playing video is paused and its cover image shown;
        // otherwise the video is resumed and the cover hidden.
        itemView.setOnClickListener((v) -> {
            if (imageVideo != null) {
                if (playerInfo != null && playerInfo.vodPlayer.isPlaying()) {
                    if (playerInfo != null) {
                        playerInfo.vodPlayer.pause();
                    }
                    imageVideo.setVisibility(View.VISIBLE);
                } else {
                    playerInfo.vodPlayer.resume();
                    imageVideo.setVisibility(View.GONE);
                }
            }
        });
        // The text views take their values from the list item: tv_sharecount shows the comment
        // number, tv_likecount the view number and tv_commentcount the collect number, the same
        // mapping onBindData uses.
        tv_sharecount.setText("" + adapter.getDatas().get(position).getCommentNum());
        // Each selection sets the view number to getViewNum2() plus one, so the shown count is one
        // above that value; for example, 41 is shown as 42. The changed count also reaches
        // onBackPressed's event.
        adapter.getDatas().get(position).setViewNum(adapter.getDatas().get(position).getViewNum2() + 1);
        tv_likecount.setText("" + adapter.getDatas().get(position).getViewNum());
        tv_commentcount.setText(adapter.getDatas().get(position).getCollectNum());
        // Before opening the comment dialog, fetches the room's comment list to update the comment
        // total on the item and in its text view. The dialog opens after any reply, whatever its
        // code, but not after an error.
        lin_item_com.setOnClickListener((v) -> {
            Dialog loadingDialog = LoadingDialog.showDialog(this);
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", adapter.getDatas().get(position).getRoomId());
            map.put("pageSize", "0");
            map.put("pageNum", "0");
            new Api().getInstanceGson().liveCommentList(Util.encodeGson(map))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((res) -> {
                        if (res.getCode() == 200) {
                            res.getResult().getComentPage().getTotal();
                            adapter.getDatas().get(position).setCommentNum(res.getResult().getComentPage().getTotal());
                            tv_sharecount.setText("" + adapter.getDatas().get(position).getCommentNum());
                        }

                        if (liveVideoCommentDialogFragment != null) {
                            liveVideoCommentDialogFragment.setRoomId(adapter.getDatas().get(position).getRoomId());
                            liveVideoCommentDialogFragment.show(getSupportFragmentManager(), "live_comment");
                        }
                        loadingDialog.dismiss();
                    }, (err) -> {
                        loadingDialog.dismiss();
                    });
        });
        // The follow button is hidden once the user follows the author (flag 1) and shown
        // otherwise, matching onBindData.
        if (adapter.getDatas().get(position).getUserCollectFlag() == 1) {
            image_collect.setVisibility(View.GONE);
        } else {
            image_collect.setVisibility(View.VISIBLE);
        }
        if (adapter.getDatas().get(position).getCollectFlag() == 1) {
            image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like_y);
        } else {
            image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like);
        }
        // After any successful reply, the like flag flips between 0 and 1, and the count moves one
        // step from getCollectNum2(). For example, flag 0 with 10 becomes flag 1 with 11. The
        // response code is not checked, and errors change nothing.
        image_icon_live_red_like.setOnClickListener((v) -> {
            //赞操作
            Map<String, Object> map = new HashMap<>();
            map.put("roomId", adapter.getDatas().get(position).getRoomId() + "");
            new Api().getInstanceGson().liveThumbs(Util.encodeGson(map))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((res) -> {
                        adapter.getDatas().get(position).setCollectFlag((adapter.getDatas().get(position).getCollectFlag() == 1 ? 0 : 1));
                        if (adapter.getDatas().get(position).getCollectFlag() == 1) {
                            adapter.getDatas().get(position).setCollectNum(adapter.getDatas().get(position).getCollectNum2() + 1);
                            image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like_y);
                        } else {
                            adapter.getDatas().get(position).setCollectNum(adapter.getDatas().get(position).getCollectNum2() - 1);
                            image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like);
                        }
                        tv_commentcount.setText(adapter.getDatas().get(position).getCollectNum());
                    }, (err) -> {
                    });
        });
        // After any successful reply, the user collect flag becomes 1, so the follow button is
        // hidden. The response code is not checked, and errors leave the button visible.
        image_collect.setOnClickListener((v) -> {
            //用户关注属性
            Map<String, Object> map = new HashMap<>();
            map.put("userId", "" + adapter.getDatas().get(position).getUserId());
            new Api().getInstanceGson().personalCollect(Util.encodeGson(map))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((res) -> {
                        adapter.getDatas().get(position).setUserCollectFlag(1);
                        if (adapter.getDatas().get(position).getUserCollectFlag() == 1) {
                            image_collect.setVisibility(View.GONE);
                        } else {
                            image_collect.setVisibility(View.VISIBLE);
                        }
                    }, (err) -> {
                    });
        });
        //观看数量+1
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", "" + adapter.getDatas().get(position).getRoomId());
        new Api().getInstanceGson().liveViewCount(Util.encodeGson(map))
                .subscribeOn(Schedulers.io())
                .subscribe((res) -> {
                }, (err) -> {
                });
    }

    @Override
    public void onBackPressed() {
        // Posts the list, including counts changed on this screen, so a screen subscribed to
        // VideoListRelBean can update its items. The activity then finishes.
        EventBus.getDefault().post(new VideoListRelBean(adapter.getDatas()));
        finish();
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2009) {
            // 分辨率改变
            param.getInt("EVT_PARAM1");
            param.getInt("EVT_PARAM2");
        } else if (event == 2006) {
            // 播放结束，循环播放
            restartPlay();
        } else if (event == 2003) {
            // 收到首帧
            PlayerInfo info = adapter.findPlayerInfo(player);
            if (info != null) {
                // isBegin marks that a first frame has arrived for that player.
                info.isBegin = true;
            }

            if (mTXVodPlayer == player) {
                LogReport.getInstance().reportVodPlaySucc(event);
            }
        } else if (event == 2013) {
            // 点播准备完成
            if (mTXVodPlayer == player) {
                // Only the current page's player is resumed when ready. Other bound pages stay
                // paused, because autoplay is off.
                mTXVodPlayer.resume();
            }
        } else if (event == 2004) {
            // 开始播放
            PlayerInfo info = adapter.findPlayerInfo(player);
            if (info != null) {
                if (!info.isBegin) {
                }
            }
        } else if (event < 0) {
            // 播放出错
            if (mTXVodPlayer == player) {
                LogReport.getInstance().reportVodPlayFail(event);
            }
            // The toast shows the event code for errors from any player, not only the current one.
            ToastUtil.toastShortMessage("event:" + event);
        }
    }

    /**
     * Used after the play-end event. It resumes the current player, whichever player sent the
     * event.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }

        if (mTXVodPlayer != null) {
            mTXVodPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onPause();
        }

        if (mTXVodPlayer != null) {
            mTXVodPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        adapter.onDestroy();
        stopPlay(true);
        mTXVodPlayer = null;
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    /**
     * clearLastFrame is handed to the player; onDestroy passes true.
     */
    protected void stopPlay(boolean clearLastFrame) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastFrame);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    @Override
    public void onRinging() {
        // The current player is muted while the phone rings, muted during a call in onOffhook, and
        // unmuted by onIdle. Other players are not touched.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onOffhook() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onIdle() {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(false);
        }
    }

    /**
     * Loads one page of live items and keeps only those with video type 1, taking each one's
     * video. On page 1 with a non-empty reply, existing players are stopped, the list is cleared
     * and a new adapter is set; later pages are appended. number is updated from the reply's page
     * count.
     */
    public void liveListPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", page);
        new Api().getInstanceGson().liveList(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res) -> {
                    if (res.getCode() == 200) {
                        number = res.getResult().getLivePage().getPages();
                        // An empty page leaves the list and the adapter unchanged, even on
                        // refresh.
                        if (res.getResult().getLivePage().getList().size() > 0) {
                            if (page == 1) {
                                adapter.onDestroy();
                                adapter.clearDatas();
                                datas.clear();
                            }
                            List<VideoPlayBean> data = new ArrayList<>();
                            for (int i = 0; i < res.getResult().getLivePage().getList().size(); i++) {
                                if (res.getResult().getLivePage().getList().get(i).getVideoType() == 1) {
                                    data.add(res.getResult().getLivePage().getList().get(i).getVideo());
                                }
                            }
                            datas.addAll(data);

                            // On page 1, datas was just cleared and filled with this page's items,
                            // so data and datas match in content here.
                            if (page == 1) {
                                adapter = new VideoAdapter(this, data);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.addDatas(data);
                            }
                        }
                    }
                    // The refresh and load states are finished for every reply and every error, so
                    // the pull indicator never stays spinning.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // Clears a no-more-data footer so that a later pull can load again.
                    refreshLayout.resetNoMoreData();

                }, (err) -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                });
    }

    /**
     * Same flow as liveListPage for followed content, keeping only items of type 3. Its page-1
     * adapter wraps the datas field itself.
     */
    public void liveFollow() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", page);
        new Api().getInstanceGson().homeFollow(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res) -> {
                    if (res.getCode() == 200) {
                        number = res.getResult().getContentPage().getPages();
                        if (res.getResult().getContentPage().getList().size() > 0) {
                            if (page == 1) {
                                adapter.onDestroy();
                                adapter.clearDatas();
                                datas.clear();
                            }
                            List<VideoPlayBean> data = new ArrayList<>();
                            for (int i = 0; i < res.getResult().getContentPage().getList().size(); i++) {
                                if (res.getResult().getContentPage().getList().get(i).getType() == 3) {
                                    data.add(res.getResult().getContentPage().getList().get(i).getVideo());
                                }
                            }
                            datas.addAll(data);
                            if (page == 1) {
                                adapter = new VideoAdapter(this, datas);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.addDatas(data);
                            }
                        }
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();

                }, (err) -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                });
    }

    /**
     * Loads a user's content list for both liveMain and liveVideo, sending type 0 for liveMain and
     * 1 otherwise, together with the userId from the intent. It keeps only items of type 3.
     */
    public void liveMain() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", page);
        if ("liveMain".equals(type)) {
            map.put("type", 0);
        } else {
            map.put("type", 1);
        }
        map.put("userId", userId);
        new Api().getInstanceGson().personalList(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res) -> {
                    if (res.getCode() == 200) {
                        number = res.getResult().getContentPage().getPages();
                        if (res.getResult().getContentPage().getList().size() > 0) {
                            if (page == 1) {
                                adapter.onDestroy();
                                adapter.clearDatas();
                                datas.clear();
                            }
                            List<VideoPlayBean> data = new ArrayList<>();
                            for (int i = 0; i < res.getResult().getContentPage().getList().size(); i++) {
                                if (res.getResult().getContentPage().getList().get(i).getType() == 3) {
                                    data.add(res.getResult().getContentPage().getList().get(i).getVideo());
                                }
                            }
                            datas.addAll(data);
                            if (page == 1) {
                                adapter = new VideoAdapter(this, datas);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.addDatas(data);
                            }
                        }
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();

                }, (err) -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                });
    }

    /**
     * Same flow for the user's own videos, keeping every item in the reply with no type filter.
     */
    public void liveVideoMyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", page);
        new Api().getInstanceGson().videoMyList(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((res) -> {
                    if (res.getCode() == 200) {
                        number = res.getResult().getVideoPage().getPages();
                        if (res.getResult().getVideoPage().getList().size() > 0) {
                            if (page == 1) {
                                adapter.onDestroy();
                                adapter.clearDatas();
                                datas.clear();
                            }
                            List<VideoPlayBean> data = new ArrayList<>();
                            for (int i = 0; i < res.getResult().getVideoPage().getList().size(); i++) {
                                data.add(res.getResult().getVideoPage().getList().get(i).getVideo());
                            }
                            datas.addAll(data);
                            if (page == 1) {
                                adapter = new VideoAdapter(this, data);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.addDatas(data);
                            }
                        }
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();

                }, (err) -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                });
    }

    /**
     * Creates a player for each bound page and records it in playerInfoList together with the page
     * position. This lets the activity find a page's player by position, or find the entry of a
     * player that sent an event.
     */
    public class VideoAdapter extends BaseRvAdapter<VideoPlayBean, VideoAdapter.VideoViewHolder> {
        /**
         * Several entries can share a position if a page is bound again before its old holder is
         * recycled. findPlayerInfo returns the first one, and destroyPlayerInfo removes all of
         * them.
         */
        ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();

        public VideoAdapter(Context context, List<VideoPlayBean> datas) {
            super(context, datas);
        }


        /**
         * Builds a player with rotation 0, render mode 1, this activity as listener, five cache
         * items and autoplay off. The URL comes from the activity's datas at position, so that
         * list must line up with the adapter's items.
         */
        protected PlayerInfo instantiatePlayerInfo(int position) {
            PlayerInfo playerInfo = new PlayerInfo();
            TXVodPlayer player = new TXVodPlayer(RecommendLiveActivity.this);
            // 竖屏渲染
            player.setRenderRotation(0);
            // 按视频比例显示
            player.setRenderMode(1);
            player.setVodListener(RecommendLiveActivity.this);

            TXVodPlayConfig config = new TXVodPlayConfig();
            // getExternalFilesDir can return null when external storage is unavailable; in that
            // case no cache folder is set.
            File sdcardDir = getExternalFilesDir(null);
            if (sdcardDir != null) {
                String cacheFolderPath = sdcardDir.getAbsolutePath() + "/txcache";
                config.setCacheFolderPath(cacheFolderPath);
            }
            config.setMaxCacheItems(5);
            player.setConfig(config);
            // With autoplay off, startVodPlay in onBindData does not start playback by itself.
            // playCurVideo or the prepared event resumes the player.
            player.setAutoPlay(false);
            playerInfo.playURL = RecommendLiveActivity.this.datas.get(position).getVideoUrl();
            playerInfo.vodPlayer = player;
            playerInfo.pos = position;
            playerInfoList.add(playerInfo);
            return playerInfo;
        }

        /**
         * Loops because findPlayerInfo returns only the first match. Each pass stops and removes
         * one entry until none is left for this position.
         */
        protected void destroyPlayerInfo(int position) {
            while (true) {
                PlayerInfo playerInfo = findPlayerInfo(position);
                if (playerInfo == null) {
                    break;
                }
                playerInfo.vodPlayer.stopPlay(true);
                playerInfoList.remove(playerInfo);
            }
        }

        /**
         * Linear search returning the first entry with this position, or null when there is none.
         */
        public PlayerInfo findPlayerInfo(int position) {
            PlayerInfo playerInfo;
            for (int index = 0; index < playerInfoList.size(); ++index) {
                playerInfo = playerInfoList.get(index);
                if (playerInfo.pos == position) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Matches by reference, so a player passed to a callback maps back to its own entry.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            PlayerInfo playerInfo;
            for (int index = 0; index < playerInfoList.size(); ++index) {
                playerInfo = playerInfoList.get(index);
                if (playerInfo.vodPlayer == player) {
                    return playerInfo;
                }
            }
            return null;
        }

        /**
         * Stops and drops every player. It runs on destroy and before each page-1 reload replaces
         * the adapter.
         */
        public void onDestroy() {
            for (PlayerInfo playerInfo : playerInfoList) {
                playerInfo.vodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        @Override
        public void onViewRecycled(VideoViewHolder holder) {
            super.onViewRecycled(holder);
            // The position at recycle time decides which entries are stopped. If it no longer
            // matches any entry's pos, no player is stopped.
            destroyPlayerInfo(holder.getAdapterPosition());
        }

        @Override
        protected void onBindData(VideoViewHolder holder, VideoPlayBean bean, int position) {
            // The item view's id is set to its position.
            holder.itemView.setId(position);

            // Each bind creates a new player and starts loading its URL into this holder's video
            // view.
            PlayerInfo playerInfo = instantiatePlayerInfo(position);
            playerInfo.playerView = holder.player_cloud_view;
            playerInfo.vodPlayer.setPlayerView(holder.player_cloud_view);
            playerInfo.vodPlayer.startVodPlay(playerInfo.playURL);

            holder.tv_nickname.setText("@" + bean.getCardName());
            holder.tv_name.setText(bean.getName());
            holder.image_video.setVisibility(View.GONE);

            // The avatar loads only for a non-empty image URL. Otherwise a recycled holder keeps
            // the image it showed before.
            if (!TextUtils.isEmpty(bean.getCardImg())) {
                ImageUtil.setImageUrl(holder.iv_head, "" + bean.getCardImg());
            }
            holder.tv_likecount.setText("" + bean.getViewNum());
            holder.tv_commentcount.setText(bean.getCollectNum());
            holder.tv_sharecount.setText(bean.getCommentNum());
            if (bean.getUserCollectFlag() == 1) {
                holder.image_collect.setVisibility(View.GONE);
            } else {
                holder.image_collect.setVisibility(View.VISIBLE);
            }
            if (bean.getCollectFlag() == 1) {
                holder.image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like_y);
            } else {
                holder.image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like);
            }
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates view_controller for each page without attaching it to the parent.
            View inflate = LayoutInflater.from(context).inflate(R.layout.view_controller, parent, false);
            VideoViewHolder vh = new VideoViewHolder(inflate);
            return vh;
        }

        /**
         * The annotated fields are filled by the generated binding class through ButterKnife.bind
         * in the constructor.
         */
        public class VideoViewHolder extends BaseRvViewHolder {
            @BindView(R.id.player_cloud_view)
            TXCloudVideoView player_cloud_view;
            @BindView(R.id.tv_nickname)
            TextView tv_nickname;
            @BindView(R.id.tv_likecount)
            TextView tv_likecount;
            @BindView(R.id.tv_commentcount)
            TextView tv_commentcount;
            @BindView(R.id.tv_sharecount)
            TextView tv_sharecount;
            @BindView(R.id.tv_name)
            MarqueeTextView tv_name;
            @BindView(R.id.image_video)
            ImageView image_video;
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.image_icon_live_red_like)
            ImageView image_icon_live_red_like;
            @BindView(R.id.image_collect)
            ImageView image_collect;
            @BindView(R.id.iv_head)
            CircleImageView iv_head;
            View itemView;

            public VideoViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
