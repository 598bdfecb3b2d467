/*
 * Shows a vertical feed with one video per page, where the page in view plays and the others wait.
 * newInstance packs the starting list, feed type, page counters and start position into arguments,
 * and initView reads them back. setViewPagerLayoutManager then wires the adapter, the paging
 * callbacks and pull-to-refresh. Each bound item gets its own player, tracked in playerInfoList.
 * Selecting a page calls playCurVideo, which pauses the previous player, resumes the selected one
 * and wires that item's like, comment, share, follow and delete controls to API calls. The type
 * string picks which list endpoint refills or extends datas, with page and number as the current
 * and total page counts. Lifecycle and phone-state callbacks pause, mute or tear down the players.
 */
package com.renlevel.huayuancrm.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.screen.common.base.BasePresenterFragment;
import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.android.screen.common.utiles.dialog.AlertDialogUtil;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.base.BaseResponse;
import com.renlevel.huayuancrm.common.base.BaseRvAdapter;
import com.renlevel.huayuancrm.common.base.BaseRvViewHolder;
import com.renlevel.huayuancrm.common.base.Constants;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.common.utiles.dialog.LiveVideoCommentDialogFragment;
import com.renlevel.huayuancrm.common.utiles.dialog.LoadingDialog;
import com.renlevel.huayuancrm.common.utiles.dialog.ShareDialogFragment;
import com.renlevel.huayuancrm.common.views.MarqueeTextView;
import com.renlevel.huayuancrm.common.views.OnViewPagerListener;
import com.renlevel.huayuancrm.common.views.ViewPagerLayoutManager;
import com.renlevel.huayuancrm.ui.live.bean.PlayerInfo;
import com.renlevel.huayuancrm.ui.live.bean.VideoPlayBean;
import com.renlevel.huayuancrm.ui.shopData.MainDataActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.qcloud.ugckit.utils.LogReport;
import com.tencent.qcloud.ugckit.utils.TelephonyUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Registers itself as the listener for every player the adapter creates and as the phone-state
 * listener, so one object receives all playback events and call changes.
 */
public class RecommendHomeLiveFragment extends BasePresenterFragment implements ITXVodPlayListener, TelephonyUtil.OnTelephoneListener {


    /**
     * Found with findViewById in initView rather than bound by ButterKnife, so it is null until
     * initView has run.
     */
    RecyclerView recyclerView;

    SmartRefreshLayout refreshLayout;


    /**
     * Starts as the list passed through arguments; the list loaders clear it on page 1 and append
     * to it on later pages.
     */
    private List<VideoPlayBean> datas; //视频地址数据
    private VideoAdapter adapter;

    private ViewPagerLayoutManager viewPagerLayoutManager;

    /**
     * The page that should be playing: the starting position at first, then updated by each
     * playCurVideo call.
     */
    public int initPos;

    /**
     * Player of the currently selected page; onPlayEvent compares against it so that success and
     * failure are reported only for this player.
     */
    private TXVodPlayer mTXVodPlayer;

    private TXCloudVideoView mTXCloudVideoView;

    private LiveVideoCommentDialogFragment liveVideoCommentDialogFragment;

    private ShareDialogFragment shareDialogFragment;

    /**
     * While false (set after a share request succeeds), onPause leaves playback alone so the feed
     * plays on through the trip to the share target.
     */
    public boolean shareWx = true;

    /**
     * Whether onPause paused a playing video, so that onResume plays it on.
     */
    private boolean playingBeforePause;

    /**
     * One entry per bound position: added in instantiatePlayerInfo, removed when the holder is
     * recycled, emptied by adapter.onDestroy and release.
     */
    ArrayList<PlayerInfo> playerInfoList = new ArrayList<>();

    /**
     * Feed type from arguments; it selects the list endpoint for refresh and load more, and the
     * value "liveHomeIndex" turns both gestures off.
     */
    String type = "";
    /**
     * Read from the "userId" argument, which newInstance does not put, so fragments built there
     * send null to personalList.
     */
    String userId = "";


    /**
     * Requests ask for 30 items. page is the 1-based page last requested, and number is the total
     * page count from the latest response; load more continues only while page < number.
     */
    int pageSize = 30;
    int page = 1;
    int number = 1;

    /**
     * The list is stored as a Serializable, so its runtime class must implement Serializable or
     * the cast fails. position is the page shown and played first.
     */
    public static RecommendHomeLiveFragment newInstance(List<VideoPlayBean> list, String type, int page, int number, int position) {

        RecommendHomeLiveFragment fragment = new RecommendHomeLiveFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putSerializable("list", (Serializable) list);
        args.putInt("page", page);
        args.putInt("number", number);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend_live, container, false);
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Keeps the screen on while the feed is shown and reports the view-video task once per
        // view creation.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        addScoreOperation(Constants.TASK_VIEW_VIDEO);
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Unchecked cast of the serialized list; the adapter is built on this same list object in
        // setViewPagerLayoutManager.
        datas = (List<VideoPlayBean>) getArguments().getSerializable("list");
        initPos = getArguments().getInt("position", 0);
        liveVideoCommentDialogFragment = LiveVideoCommentDialogFragment.newInstance();
        // Registers for call-state changes; onDestroyView and release unregister.
        TelephonyUtil.getInstance().setOnTelephoneListener(this);
        TelephonyUtil.getInstance().initPhoneListener();
        type = getArguments().getString("type");
        page = getArguments().getInt("page", 1);
        number = getArguments().getInt("number", 1);
        userId = getArguments().getString("userId");
        shareDialogFragment = ShareDialogFragment.newInstance();
        setViewPagerLayoutManager();
    }

    /**
     * Attaches the paging layout manager and the adapter, jumps to initPos, and connects page
     * changes to playCurVideo and refresh/load-more to the loader that matches type.
     */
    private void setViewPagerLayoutManager() {
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity());
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        // Load more fires only on an explicit pull, never automatically at the bottom.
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
        adapter = new VideoAdapter(getActivity(), datas);
        recyclerView.setAdapter(adapter);
        // Only scrolls here; the video at initPos starts in onInitComplete, once the layout
        // manager has laid out its items.
        recyclerView.scrollToPosition(initPos);

        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                playCurVideo(initPos);
            }

            // Left empty: the previous player is paused when the next page is selected, inside
            // playCurVideo.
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
                // Example: page 1 with number 3 becomes page 2 and requests it; once page equals
                // number, the pull ends with no-more-data. Both "liveMain" and "liveVideo" go to
                // liveMain, which tells them apart by type.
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
                    // No further page exists, so the footer is finished and shows the no-more-data
                    // state.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the loader stop all players and replace the feed when
                // the response has items.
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
     * 播放当前视频
     */
    private void playCurVideo(int position) {
        // Rewinds and pauses the previous page's player so that it starts from the beginning if
        // the user scrolls back to it. This happens before the null check below, so the old player
        // is paused even when the new item is not laid out.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.seek(0);
            mTXVodPlayer.pause();
        }
        initPos = position;
        // findViewByPosition returns null for an item not currently laid out; the method then
        // stops after updating initPos, and no player is resumed.
        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        if (itemView == null)
            return;

        // Remembered so that onPause, onResume, stopVideo and teardown act on the visible page's
        // video view.
        mTXCloudVideoView = itemView.findViewById(R.id.player_cloud_view);

        View imageVideo = itemView.findViewById(R.id.image_video);
        View ivHead = itemView.findViewById(R.id.iv_head);
        View linItemCom = itemView.findViewById(R.id.lin_item_com);
        View imageCollect = itemView.findViewById(R.id.image_collect);
        TextView tvShareCount = itemView.findViewById(R.id.tv_sharecount);
        TextView tv_likecount = itemView.findViewById(R.id.tv_likecount);
        TextView tvCommentCount = itemView.findViewById(R.id.tv_commentcount);
        View topRightImage = itemView.findViewById(R.id.top_right_image);
        ImageView ivDelete = itemView.findViewById(R.id.iv_delete);
        ImageView image_icon_live_red_like = itemView.findViewById(R.id.image_icon_live_red_like);
        LinearLayout layout_share = itemView.findViewById(R.id.layout_share);

        // image_video serves as the paused indicator; it is hidden because playback is about to
        // resume.
        imageVideo.setVisibility(View.GONE);

        // The player was loaded in onBindData with auto play off, so resume is what starts it. It
        // becomes mTXVodPlayer only if it is still tracked for this position.
        PlayerInfo playerInfo = adapter.findPlayerInfo(position);
        if (playerInfo != null) {
            playerInfo.vodPlayer.resume();
            mTXVodPlayer = playerInfo.vodPlayer;
        }

        // The delete control appears only when the logged-in user owns the video.
        if (FastData.getUser().getUserId().equals(adapter.getDatas().get(position).getUserId())) {
            ivDelete.setVisibility(View.VISIBLE);
        } else {
            ivDelete.setVisibility(View.GONE);
        }


        // These listeners are set again on every selection and capture this position. If items are
        // later removed, the captured index can point at a different item.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog(adapter.getDatas().get(position).getRoomId() + "", position);
            }
        });


        // Asks the server for share data for this room, fills the share dialog from the result and
        // shows it. A request error is shown as a toast; a response code other than 200 does
        // nothing.
        topRightImage.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("roomId", adapter.getDatas().get(position).getRoomId());
            new Api().getInstanceGson()
                    .liveShare(Util.encodeGson(map))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 200) {
                            // Stops onPause from pausing playback while the share sheet
                            // leaves the app.
                            shareWx = false;
                            shareDialogFragment.setCardUrl(response.getResult().getCardUrl());
                            shareDialogFragment.setUrl(response.getResult().getPath());
                            if (!TextUtils.isEmpty(response.getResult().getPhoto()))
                                shareDialogFragment.setImageUrl(response.getResult().getPhoto());
                            Log.d("test", "CardUrl()" + response.getResult().getCardUrl() + "Path()" + response.getResult().getPath() + "getPhoto()" + response.getResult().getPhoto()
                                    + "title" + response.getResult().getTitle() + "chatId" + response.getResult().getWechatId());
                            shareDialogFragment.setTitle(response.getResult().getTitle());
                            shareDialogFragment.setWechatId(response.getResult().getWechatId());
                            shareDialogFragment.show(getChildFragmentManager(), "shareVideo");
                        }
                    }, e -> {
                        ToastUtil.show(e.getMessage());
                    });
        });


        // Opens the owner's profile screen for the video's userId, with 0 as the third argument.
        ivHead.setOnClickListener(v -> {
            String userId = adapter.getDatas().get(position).getUserId();
            MainDataActivity.Companion.open(getActivity(), userId, 0);
        });


        // Tapping the page toggles its player: it pauses and shows the indicator if playing,
        // otherwise resumes and hides it. If no player is tracked for this position, only the
        // indicator changes.
        itemView.setOnClickListener(v -> {
            if (imageVideo != null) {
                if (playerInfo != null && playerInfo.vodPlayer.isPlaying()) {
                    if (playerInfo != null) {
                        playerInfo.vodPlayer.pause();
                    }
                    imageVideo.setVisibility(View.VISIBLE);
                } else {
                    if (playerInfo != null) {
                        playerInfo.vodPlayer.resume();
                    }
                    imageVideo.setVisibility(View.GONE);
                }
            }
        });

        // tv_sharecount carries the comment count on this screen.
        tvShareCount.setText(adapter.getDatas().get(position).getCommentNum() + "");


        // Counts the view locally each time the page is selected. Example: getViewNum2() 41 stores
        // viewNum 42, which tv_likecount then shows. The server is told separately by
        // liveViewCount at the end of this method.
        adapter.getDatas().get(position).setViewNum(adapter.getDatas().get(position).getViewNum2() + 1);
        tv_likecount.setText(adapter.getDatas().get(position).getViewNum() + "");


        // tv_commentcount carries the like count (collectNum) here, matching onBindData.
        tvCommentCount.setText(adapter.getDatas().get(position).getCollectNum());
        // Fetches the comment total with pageSize and pageNum "0", writes it into the item and the
        // label, then opens the comment dialog for this room. The dialog also opens when the code
        // is not 200, and the loading dialog is dismissed on both success and error.
        linItemCom.setOnClickListener(v -> {
            Dialog dialog = LoadingDialog.showDialog(getActivity());
            HashMap<String, String> map = new HashMap<>();
            map.put("roomId", adapter.getDatas().get(position).getRoomId());
            map.put("pageSize", "0");
            map.put("pageNum", "0");
            new Api().getInstanceGson()
                    .liveCommentList(Util.encodeGson(map))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 200) {
                            response.getResult().getComentPage().getTotal();
                            adapter.getDatas().get(position).setCommentNum(response.getResult().getComentPage().getTotal());
                            tvShareCount.setText(adapter.getDatas().get(position).getCommentNum() + "");
                        }
                        if (liveVideoCommentDialogFragment != null) {
                            liveVideoCommentDialogFragment.setRoomId(adapter.getDatas().get(position).getRoomId());
                            liveVideoCommentDialogFragment.show(getChildFragmentManager(), "live_comment");
                        }
                        dialog.dismiss();
                    }, e -> {
                        dialog.dismiss();
                    });

        });

        // A userCollectFlag of 1 means the user already follows the owner, so the follow button is
        // hidden.
        if (adapter.getDatas().get(position).getUserCollectFlag() == 1) {
            imageCollect.setVisibility(View.GONE);
        } else {
            imageCollect.setVisibility(View.VISIBLE);
        }


        if (adapter.getDatas().get(position).getCollectFlag() == 1) {
            image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like_y);
        } else {
            image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like);
        }
        // Each tap toggles the like. Any response, whatever its code, flips collectFlag and
        // adjusts the count from collectNum2. Example: flag 0 and collectNum2 10 give flag 1 and
        // collectNum 11, plus a thumbs-up task report; tapping again gives flag 0 and collectNum2
        // minus one. Request errors leave everything unchanged.
        image_icon_live_red_like.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("roomId", "" + adapter.getDatas().get(position).getRoomId());
            new Api().getInstanceGson()
                    .liveThumbs(Util.encodeGson(map))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        adapter.getDatas().get(position).setCollectFlag(adapter.getDatas().get(position).getCollectFlag() == 1 ? 0 : 1);
                        if (adapter.getDatas().get(position).getCollectFlag() == 1) {
                            adapter.getDatas().get(position).setCollectNum(adapter.getDatas().get(position).getCollectNum2() + 1);
                            image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like_y);
                            addScoreOperation(Constants.TASK_THUMBSUP_VIDEO);
                        } else {
                            adapter.getDatas().get(position).setCollectNum(adapter.getDatas().get(position).getCollectNum2() - 1);
                            image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like);
                        }
                        tvCommentCount.setText(adapter.getDatas().get(position).getCollectNum());
                    }, e -> {

                    });
        });


        // Reports a forward. On code 200, tv_likecount shows the stored forwardNum plus one;
        // forwardNum itself is not changed.
        layout_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", adapter.getDatas().get(position).getRoomId());
                new Api().getInstanceGson()
                        .liveForward(Util.encodeGson(map))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.getCode() == 200) {
                                tv_likecount.setText(adapter.getDatas().get(position).forwardNum + 1 + "");
                            }
                        }, e -> {

                        });
            }
        });
        // Follows the owner. Any response sets userCollectFlag to 1, so the check that follows
        // always hides the button; errors are ignored.
        imageCollect.setOnClickListener(v -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", "" + adapter.getDatas().get(position).getUserId());
            new Api().getInstanceGson()
                    .personalCollect(Util.encodeGson(map))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        adapter.getDatas().get(position).setUserCollectFlag(1);
                        if (adapter.getDatas().get(position).getUserCollectFlag() == 1) {
                            imageCollect.setVisibility(View.GONE);
                        } else {
                            imageCollect.setVisibility(View.VISIBLE);
                        }
                    }, e -> {

                    });
        });
        // Reports the view to the server on an io thread; the response and any error are
        // discarded.
        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", "" + adapter.getDatas().get(position).getRoomId());
        new Api().getInstanceGson()
                .liveViewCount(Util.encodeGson(map))
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, e -> {
                });
    }


    /**
     * Dispatches player events from every tracked player, identified by numeric code. Only event
     * 2013 (resume) and negative codes (failure report) are limited to the current player. The
     * 2009 and 2004 branches read values without using them.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2009) {
            // resolution changed
            int netWidth = param.getInt("EVT_PARAM1");

            int netHeight = param.getInt("EVT_PARAM2");

        } else if (event == 2006) {
            // playback ended: play again
            restartPlay();
        } else if (event == 2003) {
            // Marks the sending player as begun, whichever page it belongs to.
            PlayerInfo info = adapter.findPlayerInfo(player);
            if (info != null) {
                info.isBegin = true;
            }
            if (mTXVodPlayer == player) {
                LogReport.getInstance().reportVodPlaySucc(event);
            }
        } else if (event == 2013) {
            // Resumes only when the event comes from the current page's player, so preloaded
            // players on other pages stay paused.
            if (mTXVodPlayer == player)
                mTXVodPlayer.resume();

        } else if (event == 2004) {
            PlayerInfo info = adapter.findPlayerInfo(player);
            if (info != null) {
                boolean isBegin = info.isBegin;
            }
        } else if (event < 0) {

            // Negative event codes are treated as playback failures and reported for the current
            // player only.
            if (mTXVodPlayer == player) {
                LogReport.getInstance().reportVodPlayFail(event);
            }
        }

    }


    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * Calls resume on the current player without seeking; does nothing when no page has been
     * played yet.
     */
    private void restartPlay() {
        if (mTXVodPlayer != null)
            mTXVodPlayer.resume();
    }

    /**
     * 停止播放
     */
    public void stopVideo() {
        if (mTXCloudVideoView != null)
            mTXCloudVideoView.onPause();
        if (mTXVodPlayer != null)
            mTXVodPlayer.pause();
    }

    /**
     * Binds feed items and creates a separate player for each bound position, keeping them in the
     * fragment's playerInfoList so that playCurVideo and onPlayEvent can find them by position or
     * by player.
     */
    public class VideoAdapter extends BaseRvAdapter<VideoPlayBean, VideoAdapter.VideoViewHolder> {


        public VideoAdapter(Context context, List<VideoPlayBean> datas) {
            super(context, datas);
        }


        /**
         * Builds a player for one position and records it. The URL stored is read from the
         * fragment's datas at that position, not from the url argument. renderMode 0 (a
         * wider-than-tall video) maps to setRenderMode(1), and any other value maps to
         * setRenderMode(0).
         */
        protected PlayerInfo instantiatePlayerInfo(int position, String url, int renderMode) {
            PlayerInfo playInfo = new PlayerInfo();

            TXVodPlayer txVodPlayer = new TXVodPlayer(getActivity());
            txVodPlayer.setRenderRotation(0);
            if (renderMode == 0) {
                txVodPlayer.setRenderMode(1);
            } else {
                txVodPlayer.setRenderMode(0);
            }
            txVodPlayer.setVodListener(RecommendHomeLiveFragment.this);

            TXVodPlayConfig config = new TXVodPlayConfig();

            // Caches video under the app's external files directory when one is available, keeping
            // at most 5 items; with no such directory the player keeps its default cache setting.
            File sdcardDir = getActivity().getExternalFilesDir(null);
            if (sdcardDir != null) {
                config.setCacheFolderPath(sdcardDir.getAbsolutePath() + "/txcache");
            }
            config.setMaxCacheItems(5);
            txVodPlayer.setConfig(config);
            // Loads without playing: startVodPlay in onBindData prepares the video, and
            // playCurVideo's resume starts it.
            txVodPlayer.setAutoPlay(false);
            playInfo.playURL = RecommendHomeLiveFragment.this.datas.get(position).getVideoUrl();
            playInfo.vodPlayer = txVodPlayer;
            playInfo.pos = position;

            // Binding a position that is still listed adds a second entry; findPlayerInfo(int)
            // then returns the earliest one.
            playerInfoList.add(playInfo);
            return playInfo;
        }


        /**
         * Linear scan returning the first entry whose pos matches, or null when none does.
         */
        public PlayerInfo findPlayerInfo(int pos) {
            for (int index = 0; index < playerInfoList.size(); ++index) {
                PlayerInfo info = playerInfoList.get(index);
                if (info.pos == pos) {
                    return info;
                }
            }

            return null;
        }

        /**
         * Matches by reference, so onPlayEvent can map an event back to its position's entry;
         * returns null for untracked players.
         */
        public PlayerInfo findPlayerInfo(TXVodPlayer player) {
            for (int index = 0; index < playerInfoList.size(); ++index) {
                PlayerInfo info = playerInfoList.get(index);
                if (info.vodPlayer == player) {
                    return info;
                }
            }

            return null;
        }

        /**
         * Stops every tracked player and removes them from the list.
         */
        public void onDestroy() {
            for (PlayerInfo playerInfo : playerInfoList) {
                playerInfo.vodPlayer.stopPlay(true);
            }
            playerInfoList.clear();
        }

        @Override
        public void onViewRecycled(@NonNull VideoViewHolder holder) {
            super.onViewRecycled(holder);
            // getAdapterPosition can be -1 once the item has left the adapter; then no entry
            // matches, and that player is neither stopped nor removed here.
            PlayerInfo playerInfo = findPlayerInfo(holder.getAdapterPosition());
            if (playerInfo != null) {
                playerInfo.vodPlayer.stopPlay(true);
                playerInfoList.remove(playerInfo);
            }
        }

        @Override
        protected void onBindData(VideoViewHolder holder, VideoPlayBean videoBean, int position) {
            // Uses the item's position as its view id.
            holder.itemView.setId(position);

            // Example: 1280×720 gives renderMode 0; 720×1280 or a square keeps 1.
            int renderMode = 1;
            if (videoBean.width > videoBean.height) {
                renderMode = 0;
            }
            PlayerInfo playerInfo = instantiatePlayerInfo(position, videoBean.getVideoUrl(), renderMode);
            playerInfo.playerView = holder.player_cloud_view;
            playerInfo.vodPlayer.setPlayerView(holder.player_cloud_view);

            // Every bind starts loading a new player for its item, even for pages that are not
            // selected.
            playerInfo.vodPlayer.startVodPlay(playerInfo.playURL);

            holder.tv_nickname.setText("@" + videoBean.getCardName());

            holder.tv_name.setText(videoBean.getName());

            holder.image_video.setVisibility(View.GONE);


            if (!TextUtils.isEmpty(videoBean.getCardImg())) {
                ImageUtil.setImageUrl(holder.iv_head, videoBean.getCardImg());
            }

            // The "人" suffix is appended to the forward count here, while playCurVideo later
            // overwrites this label with the view count.
            holder.tv_likecount.setText(videoBean.forwardNum + "人");

            holder.tv_commentcount.setText(videoBean.getCollectNum());

            holder.tv_sharecount.setText(videoBean.getCommentNum());

            if (videoBean.getUserCollectFlag() == 1) {
                holder.image_collect.setVisibility(View.GONE);
            } else {
                holder.image_collect.setVisibility(View.VISIBLE);
            }

            if (videoBean.getCollectFlag() == 1) {
                holder.image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like_y);
            } else {
                holder.image_icon_live_red_like.setImageResource(R.mipmap.icon_live_red_like);
            }


        }

        @NonNull
        @Override
        public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.view_controller, parent, false);

            return new VideoViewHolder(itemView);
        }

        /**
         * ButterKnife.bind in the constructor fills the annotated fields through the generated
         * binding class, so every listed id must exist in view_controller.
         */
        public class VideoViewHolder extends BaseRvViewHolder {
            View itemView;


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

            @BindView(R.id.layout_share)
            LinearLayout layout_share;

            public VideoViewHolder(View itemView) {
                super(itemView);
                // Keeps its own itemView field alongside the one stored by the base class.
                this.itemView = itemView;
                ButterKnife.bind(this, itemView);
            }
        }
    }


/**
 * 通话状态监听
 */


    @Override
    public void onRinging() {

        // A ringing call mutes the current page's player; other tracked players are not touched.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onOffhook() {
        // Stays muted while a call is active.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(true);
        }
    }

    @Override
    public void onIdle() {
        // Unmutes when the call ends.
        if (mTXVodPlayer != null) {
            mTXVodPlayer.setMute(false);
        }
    }

    /**
     * Pauses playback unless a share is in progress (shareWx false); onResume plays on what was
     * playing.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mTXCloudVideoView != null && shareWx) {
            mTXCloudVideoView.onPause();
        }
        if (mTXVodPlayer != null && shareWx) {
            // Records the state before pausing so that onResume restarts only a video that was
            // actually playing.
            playingBeforePause = mTXVodPlayer.isPlaying();
            mTXVodPlayer.pause();
        }

    }

    /**
     * Same teardown as onDestroyView, callable directly. It empties playerInfoList before
     * adapter.onDestroy, so that loop has no players to stop; only the current player is stopped,
     * via stopPlay.
     */
    public void release() {
        playerInfoList.clear();
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        adapter.onDestroy();
        stopPlay(true);
        mTXVodPlayer = null;
        TelephonyUtil.getInstance().uninitPhoneListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores normal pausing for the next onPause once the user is back from any share flow.
        shareWx = true;
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onResume();
        }
        // Resumes only what onPause paused. Clearing the flag afterwards means a later onResume
        // without a pausing onPause leaves playback alone.
        if (mTXVodPlayer != null && playingBeforePause) {
            mTXVodPlayer.resume();
        }
        playingBeforePause = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down all players and the phone listener with the feed's views; a stop (another
        // screen on top, the app in the background) only pauses them in onPause.
        if (mTXCloudVideoView != null) {
            mTXCloudVideoView.onDestroy();
            mTXCloudVideoView = null;
        }
        // Stops and forgets every tracked player; stopPlay then stops the current one again, which
        // covers a current player that is no longer in the list.
        adapter.onDestroy();
        stopPlay(true);
        mTXVodPlayer = null;
        TelephonyUtil.getInstance().uninitPhoneListener();

    }


    /**
     * Stops the current player only; clearLastState is passed through to the player.
     */
    protected void stopPlay(boolean clearLastState) {
        if (mTXVodPlayer != null) {
            mTXVodPlayer.stopPlay(clearLastState);
        }
    }

    /**
     * Asks the user to confirm deletion. The second callback runs videoDel with the room id and
     * position; the first does nothing.
     */
    public void delDialog(final String videoId, final int delPOsition) {
        AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
        alertDialogUtil.showVideoDelDialog(getActivity(), "是否删除此条视频", "", "确定", "取消", new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

            }
        }, new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {

                videoDel(videoId, delPOsition);


            }
        });
    }

    /**
     * After a successful delete, scrolls to a neighbour (previous one if this was the last item),
     * then drops the item from the adapter's copy and from datas.
     */
    public void videoDel(String videoId, final int delPOsition) {
        HashMap<String, String> map = new HashMap<>();
        map.put("roomId", videoId);
        new Api().getInstanceGson()
                .removeVideo(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success) {
                        // Example: with 5 items, deleting position 4 scrolls to 3, and deleting
                        // position 2 scrolls to 3.
                        if (delPOsition >= datas.size() - 1) {
                            recyclerView.scrollToPosition(delPOsition - 1);
                        } else {
                            recyclerView.scrollToPosition(delPOsition + 1);
                        }
                        adapter.getDatas().remove(delPOsition);
                        adapter.notifyItemRemoved(delPOsition);
                        datas.remove(datas.get(delPOsition));
                    } else {
                        // On failure the server's message is shown, and the feed is not changed.
                        com.tencent.qcloud.ugckit.utils.ToastUtil.toastShortMessage(response.getMessage());
                    }

                }, e -> {

                });
    }

    /**
     * 直播首页列表
     */

    public void liveListPage() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", page);
        new Api().getInstanceGson()
                .liveNewList(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 200) {
                        number = response.getResult().getLivePage().getPages();
                        if (response.getResult().getLivePage().getList().size() > 0) {
                            if (page == 1) {
                                adapter.onDestroy();
                                adapter.clearDatas();
                                datas.clear();
                            }
                            List<VideoPlayBean> list = new ArrayList<>();
                            for (int i = 0; i < response.getResult().getLivePage().getList().size(); i++) {
                                // Keeps only entries whose videoType is 1 and takes their video,
                                // so a page can contribute fewer items than it returned.
                                if (response.getResult().getLivePage().getList().get(i).getVideoType() == 1) {
                                    list.add(response.getResult().getLivePage().getList().get(i).getVideo());
                                }
                            }
                            datas.addAll(list);
                            if (page == 1) {
                                // The new adapter is given the filtered list rather than datas.
                                adapter = new VideoAdapter(getActivity(), list);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.addDatas(list);
                            }
                        }
                    }

                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();

                }, e -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                });
    }

    /**
     * 关注列表
     */
    public void liveFollow() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", page);
        new Api().getInstanceGson()
                .homeFollow(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 200) {
                        number = response.getResult().getContentPage().getPages();
                        if (response.getResult().getContentPage().getList().size() > 0) {
                            if (page == 1) {
                                adapter.onDestroy();
                                adapter.clearDatas();
                                datas.clear();
                            }
                            List<VideoPlayBean> list = new ArrayList<>();
                            for (int i = 0; i < response.getResult().getContentPage().getList().size(); i++) {
                                if (response.getResult().getContentPage().getList().get(i).getType() == 3) {
                                    list.add(response.getResult().getContentPage().getList().get(i).getVideo());
                                }
                            }
                            datas.addAll(list);
                            if (page == 1) {
                                // Here the new adapter is built on datas, so the adapter and the
                                // fragment share one list.
                                adapter = new VideoAdapter(getActivity(), datas);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.addDatas(list);
                            }
                        }
                    }

                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();

                }, e -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                });
    }


    /**
     * 我的/他人的（动态，视频）列表
     */
    public void liveMain() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", page);
        if ("liveMain".equals(type)) {
            map.put("type", 0);
        } else {
            map.put("type", 1);

        }
        map.put("userId", userId);
        new Api().getInstanceGson()
                .personalList(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 200) {
                        number = response.getResult().getContentPage().getPages();
                        if (response.getResult().getContentPage().getList().size() > 0) {
                            if (page == 1) {
                                adapter.onDestroy();
                                adapter.clearDatas();
                                datas.clear();
                            }
                            List<VideoPlayBean> list = new ArrayList<>();
                            for (int i = 0; i < response.getResult().getContentPage().getList().size(); i++) {
                                if (response.getResult().getContentPage().getList().get(i).getType() == 3) {
                                    list.add(response.getResult().getContentPage().getList().get(i).getVideo());
                                }
                            }
                            datas.addAll(list);
                            if (page == 1) {
                                adapter = new VideoAdapter(getActivity(), datas);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.addDatas(list);
                            }
                        }
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                }, e -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                });
    }


    /**
     * 我的视频列表
     */
    public void liveVideoMyList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", page);
        new Api().getInstanceGson()
                .videoMyList(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 200) {
                        number = response.getResult().getVideoPage().getPages();
                        if (response.getResult().getVideoPage().getList().size() > 0) {
                            if (page == 1) {
                                adapter.onDestroy();
                                adapter.clearDatas();
                                datas.clear();
                            }
                            List<VideoPlayBean> list = new ArrayList<>();
                            for (int i = 0; i < response.getResult().getVideoPage().getList().size(); i++) {
                                list.add(response.getResult().getVideoPage().getList().get(i).getVideo());
                            }
                            datas.addAll(list);
                            if (page == 1) {
                                adapter = new VideoAdapter(getActivity(), list);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.addDatas(list);
                            }
                        }
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                }, e -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    refreshLayout.resetNoMoreData();
                });
    }

    /**
     * Reports a task code to the score endpoint. The response code is read but not acted on, and
     * errors are ignored.
     */
    public void addScoreOperation(String code) {
        Api api = new Api();
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        api.getInstanceGson()
                .addScoreOperation(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Object> objectBaseResponse) {
                        int code = objectBaseResponse.getCode();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
