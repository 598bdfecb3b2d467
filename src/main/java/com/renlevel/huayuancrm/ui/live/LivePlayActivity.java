/*
 * Plays a live stream and runs the room's chat overlay for one live room. open() puts a
 * LiveOpenBean and a room id into the intent; initView starts the pull stream, fills the header,
 * joins the room's IM group, registers a group message listener and wires the buttons. Messages
 * from others and the user's own sent messages both go through messageGson. It decodes each JSON
 * custom element into a SendMessageBean, adds a chat line to the shared list and reacts by message
 * type: hearts, avatars and viewer count, the product card, or the end dialog. flowableMembers
 * hides the product card after a countdown, and onDestroy removes the listener, timer, player and
 * group membership that initView set up.
 */
package com.renlevel.huayuancrm.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.anbetter.danmuku.DanMuView;
import com.anbetter.danmuku.model.DanMuModel;
import com.anbetter.danmuku.model.utils.DimensionUtil;
import com.android.screen.common.base.BasePresenterActivity;
import com.android.screen.common.base.IEventBus;
import com.android.screen.common.http.Api;
import com.android.screen.common.utiles.ImageUtil;
import com.android.screen.common.utiles.dialog.AlertDialogUtil;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jakewharton.rxbinding2.view.RxView;
import com.king.view.flutteringlayout.FlutteringLayout;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.common.utiles.dialog.ShareDialogFragment;
import com.renlevel.huayuancrm.common.utiles.dialog.ShopDialogLivePlayFragment;
import com.renlevel.huayuancrm.common.views.TCInputTextMsgDialog;
import com.renlevel.huayuancrm.ui.live.adapter.ImageHeaderAdapter;
import com.renlevel.huayuancrm.ui.live.adapter.NewsLiveMessageAdapter;
import com.renlevel.huayuancrm.ui.live.bean.GoodsLiveShelfBean;
import com.renlevel.huayuancrm.ui.live.bean.LiveOpenBean;
import com.renlevel.huayuancrm.ui.live.bean.SendMessageBean;
import com.renlevel.huayuancrm.ui.live.bean.ShareBean;
import com.renlevel.huayuancrm.ui.live.bean.ShareEvent;
import com.renlevel.huayuancrm.ui.news.evnet.NewsEvent;
import com.renlevel.huayuancrm.ui.shopData.ProductDetailsActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayActivity extends BasePresenterActivity implements IEventBus, ITXLivePlayListener {

    @BindView(R.id.video_view)
    TXCloudVideoView video_view;
    @BindView(R.id.danmaku_container_broadcast)
    DanMuView mDanMuContainerBroadcast;
    @BindView(R.id.flutteringLayout)
    FlutteringLayout flutteringLayout;
    @BindView(R.id.viewerNum)
    TextView viewerNum;
    @BindView(R.id.fruitRecyclerView)
    RecyclerView fruitRecyclerView;
    @BindView(R.id.live_message_recycler)
    RecyclerView live_message_recycler;
    @BindView(R.id.lin_new_message_live)
    LinearLayout lin_new_message_live;
    @BindView(R.id.btn_start_message)
    TextView btn_start_message;
    @BindView(R.id.image_live_shop)
    ImageView image_live_shop;
    @BindView(R.id.image_live_or)
    ImageView image_live_or;
    @BindView(R.id.image_live_finish)
    ImageView image_live_finish;
    @BindView(R.id.image_live_guan)
    ImageView image_live_guan;
    @BindView(R.id.image_header_shop)
    ImageView image_header_shop;

    @BindView(R.id.tv_shop_name_money)
    TextView tv_shop_name_money;
    @BindView(R.id.im_loading)
    SpinKitView im_loading;
    @BindView(R.id.image_live_followFlag)
    ImageView image_live_followFlag;
    @BindView(R.id.live_play_hei)
    ImageView live_play_hei;
    @BindView(R.id.lin_shop_vis)
    LinearLayout lin_shop_vis;
    @BindView(R.id.tv_shop_name)
    TextView tv_shop_name;

    @BindView(R.id.hasZkgx)
    ImageView hasZkgx;
    @BindView(R.id.companyLevel)
    RatingBar companyLevel;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.image_header_company)
    ImageView image_header_company;

    /**
     * Room data from the intent, read by almost every method; its follow flag is changed locally
     * after each successful follow request.
     */
    private LiveOpenBean result;
    private TXLivePlayer mLivePlayer;
    private ImageHeaderAdapter imageHeader;
    private NewsLiveMessageAdapter newsLiveMessageAdapter;
    /**
     * Group conversation for result's group id, assigned in initView; sendMessage uses it, so
     * calling sendMessage before that assignment throws a NullPointerException.
     */
    private TIMConversation conversation;
    private TIMMessageListener messageListener;
    private Disposable shopTimerDisposable;
    /**
     * Chat lines shown by newsLiveMessageAdapter; it starts with the welcome notice and
     * messageGson appends to it and hands it back to the adapter.
     */
    List<String> list = new ArrayList<>();

    /**
     * Popularity count; it starts at result.getViewerNum() and goes up once for every decoded join
     * message, including the user's own echoed join.
     */
    private int viewerNum1;
    /**
     * Countdown in 500 ms ticks for the product card: 20 ticks × 500 ms = 10 s of visibility. It
     * only moves while the card is visible and goes back to 20 when it reaches zero.
     */
    int timer10 = 20;
    /**
     * Stays null until getShare succeeds; the share button refetches while it is null.
     */
    private ShareBean shareResult;

    /**
     * The bean goes in as a Serializable extra and initView reads it back with
     * getSerializableExtra. The room id travels separately because the share request and the shop
     * dialog use it.
     */
    public static void open(Context context, LiveOpenBean result, String roomId) {
        Intent starter = new Intent(context, LivePlayActivity.class);
        starter.putExtra("result", result);
        starter.putExtra("roomId", roomId);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_live_play;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the display on for as long as the activity's window shows the stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        result = (LiveOpenBean) getIntent().getSerializableExtra("result");
        // The player is bound to this activity's callbacks and to the video view before the config
        // is applied and playback starts.
        mLivePlayer = new TXLivePlayer(getCurrentActivity());
        mLivePlayer.setPlayListener(this);
        mLivePlayer.setPlayerView(video_view);

        TXLivePlayConfig mPlayConfig = new TXLivePlayConfig();
        //自动调整 cache
        mPlayConfig.setAutoAdjustCacheTime(true);
        //最小自动调整缓存时间（s）
        mPlayConfig.setMinAutoAdjustCacheTime(1.0f);
        //最大自动调整缓存时间（s）
        mPlayConfig.setMaxAutoAdjustCacheTime(5.0f);
        //连接重试次数
        mPlayConfig.setConnectRetryCount(1);
        //连接重试时间间隔
        mPlayConfig.setConnectRetryInterval(10);
        mLivePlayer.setConfig(mPlayConfig);
        // Only status "0" starts pulling the stream. With any other status the video stays empty;
        // status "1" also hides the chat and blocks sending further down.
        if ("0".equals(result.getStatus())) {
            mLivePlayer.startLivePlay(result.getPullUrl(), 1);
        }
        // A thumbs flag of 1 shows the already-liked icon.
        if (result.getThumbsFlag() == 1) {
            image_live_guan.setImageResource(R.mipmap.icon_live_guan);
        } else {
            image_live_guan.setImageResource(R.mipmap.icon_live_guan_no);
        }
        if (result.getFollowUserFlag() == 1) {
            image_live_followFlag.setImageResource(R.mipmap.icon_live_yi_guanzhu);
        } else {
            image_live_followFlag.setImageResource(R.mipmap.icon_live_guanzhu);
        }

        // 有新消息按钮
        lin_new_message_live.setOnClickListener(view -> {
            // Scrolls only when there is more than the single welcome line; with a size of 3 it
            // scrolls to position 2.
            if (newsLiveMessageAdapter.list.size() > 1) {
                live_message_recycler.smoothScrollToPosition(newsLiveMessageAdapter.list.size() - 1);
            }
        });
        // The liked icon is set locally on every tap, and each tap sends another thumbs message;
        // its echo adds a heart through messageGson.
        image_live_guan.setOnClickListener(view -> {
            image_live_guan.setImageResource(R.mipmap.icon_live_guan);
            sendMessage("thumbs", "", "赞了直播间");
        });
        image_live_followFlag.setOnClickListener(view -> {
            HashMap objectMap = new HashMap<>();
            objectMap.put("userId", result.getUserId() + "");
            // Every successful response flips the local follow flag, so the request is treated as
            // a toggle. Errors are ignored and leave the icon as it was, and only the change to
            // followed broadcasts a follow message.
            new Api().getInstanceGson().personalCollect(Util.encodeGson(objectMap)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(datumResponse -> {
                        if (result.getFollowUserFlag() == 1) {
                            result.setFollowUserFlag(0);
                        } else {
                            result.setFollowUserFlag(1);
                        }
                        if (result.getFollowUserFlag() == 1) {
                            image_live_followFlag.setImageResource(R.mipmap.icon_live_yi_guanzhu);
                            sendMessage("follow", "", "关注了直播间");
                        } else {
                            image_live_followFlag.setImageResource(R.mipmap.icon_live_guanzhu);
                        }
                    }, throwable -> {
                    });
        });


        mLivePlayer.setRenderMode(0);

        // Prepares the danmu view before danMu adds models to it.
        mDanMuContainerBroadcast.prepare();

        if (result.getHasZkgx() == 0) {
            hasZkgx.setVisibility(View.GONE);
        } else {
            hasZkgx.setVisibility(View.VISIBLE);
        }
        // Header fields come straight from the bean; hasZkgx is shown for any value other than 0.
        companyLevel.setRating(result.getCompanyLevel());
        companyName.setText(result.getCompanyName());
        viewerNum1 = result.getViewerNum();
        viewerNum.setText(viewerNum1 + "人气");
        ImageUtil.setImageUrl(image_header_company, result.getCompanyLogo());
        //直播消息列表设置
        live_message_recycler.setLayoutManager(new LinearLayoutManager(this));
        //观众头像列表设置
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fruitRecyclerView.setLayoutManager(layoutManager);

        newsLiveMessageAdapter = new NewsLiveMessageAdapter();
        imageHeader = new ImageHeaderAdapter();
        fruitRecyclerView.setAdapter(imageHeader);
        // Copies the initial viewer avatars into the avatar strip; a null or empty list leaves the
        // strip empty.
        List<String> viewerPhotos = result.getViewerPhotos();
        if (viewerPhotos != null) {
            int size = viewerPhotos.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    imageHeader.list.add(viewerPhotos.get(i));
                }
                imageHeader.notifyDataSetChanged();
            }
        }
        // Tapping this view hides the product card right away without waiting for the countdown.
        live_play_hei.setOnClickListener(view -> {
            lin_shop_vis.setVisibility(View.GONE);
        });
        list.add("欢迎来到直播间！平台提倡绿色健康直播，出现违规、低俗、色情等内容将对直播账号进行封禁！");
        newsLiveMessageAdapter.setData(list);
        live_message_recycler.setAdapter(newsLiveMessageAdapter);
        // For status "1" the message list and the danmu overlay are hidden, though group messages
        // are still received.
        if ("1".equals(result.getStatus())) {
            live_message_recycler.setVisibility(View.GONE);
            mDanMuContainerBroadcast.setVisibility(View.GONE);
        }
        // After joining succeeds, a join message is sent; its echo in sendMessage's callback runs
        // messageGson, so the user is counted and gets a danmu like any other viewer.
        TIMGroupManager.getInstance().applyJoinGroup(result.getGroupId(), "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {

                Log.e("TAG", "applyJoinGroup err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                sendMessage("join", "", "大家好！我是" + FastData.getUser().getUserName());
            }
        });
        flowableMembers();
        // Looks only at the first message of each batch and ignores anything not from this room's
        // group. When the list can still scroll down, the "bottom" tag makes messageGson scroll to
        // the last line; otherwise no scrolling is requested.
        messageListener = timMessages -> {
            TIMMessage message = timMessages.get(0);
            TIMConversation msgConversation = message.getConversation();
            if (msgConversation == null || msgConversation.getType() != TIMConversationType.Group
                    || !result.getGroupId().equals(msgConversation.getPeer())) {
                return false;
            }
            if (live_message_recycler.canScrollVertically(1)) {
                messageGson(message, "bottom");
            } else {
                messageGson(message, "");
            }
            return false;
        };
        TIMManager.getInstance().addMessageListener(messageListener);
        // Looked up after the listener is registered; sendMessage and its echo path use it.
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, result.getGroupId());
        // Chat input is refused for status "1"; any other status opens the input dialog, and each
        // sent text closes it.
        btn_start_message.setOnClickListener(view -> {
            if ("1".equals(result.getStatus())) {
                ToastUtil.show("当前无法使用聊天");
                return;
            }
            TCInputTextMsgDialog dialog = new TCInputTextMsgDialog(getCurrentActivity(), R.style.dialog, "有什么想对主播说的吗，请输入...");
            dialog.setmOnTextSendListener((msg, priority) -> {
                sendMessage("text", "", msg);
                dialog.dismiss();
            });
            dialog.show();
        });

        // One shop dialog is reused for every tap, with room id and user id set before each show;
        // throttleFirst drops repeat taps inside one second.
        ShopDialogLivePlayFragment shopFragment = ShopDialogLivePlayFragment.newInstance();
        RxView.clicks(image_live_shop).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            shopFragment.setRoomId(getIntent().getStringExtra("roomId"));
            shopFragment.setUserid(result.getUserId());
            shopFragment.show(getSupportFragmentManager(), "shop");
        }, throwable -> {
        });

        // One share dialog is reused, filled from shareResult on each tap.
        ShareDialogFragment fragment = ShareDialogFragment.newInstance();
        image_live_finish.setOnClickListener(view -> {
            finish();
        });
        // If the share data has not arrived, the tap starts a new fetch and shows a toast, so the
        // user has to tap again once it arrives.
        RxView.clicks(image_live_or).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            if (shareResult == null) {
                getShare();
                ToastUtil.show("没有获取到分享的信息");
                return;
            }
            fragment.setCardUrl(shareResult.getCardUrl());
            fragment.setUrl(shareResult.getPath());
            fragment.setImageUrl(shareResult.getPhoto());
            fragment.setTitle(shareResult.getTitle());
            fragment.setWechatId(shareResult.getWechatId());
            fragment.show(getSupportFragmentManager(), "share");
        }, throwable -> {
        });
        // Fetches share data ahead of time so the first tap usually finds it ready.
        getShare();
        shopFragment.setOnShopDialogLiveItem(bean -> {
        });
    }

    /**
     * Posts the room id to the share endpoint and stores the result on the main thread; failures
     * are ignored and leave shareResult as it was.
     */
    public void getShare() {
        HashMap objectMap = new HashMap<>();
        objectMap.put("roomId", getIntent().getStringExtra("roomId"));
        new Api().getInstanceGson().liveShare(Util.encodeGson(objectMap)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(datumResponse -> {
                    shareResult = datumResponse.getResult();
                }, throwable -> {
                });
    }


    /**
     * Wraps the current user's name and avatar together with type, data and text as JSON in a
     * custom element. Other clients and messageGson decode exactly this shape. Android's default
     * charset for getBytes is UTF-8, which matches the UTF-8 decoding in messageGson.
     */
    public void sendMessage(String messageType, String messageData, String messageText) {
        SendMessageBean sendMessageBean = new SendMessageBean(messageType, messageData, messageText, FastData.getUser().getUserName(), FastData.getUser().getAvatarUrl());
        Gson gson = new Gson();
        String s = gson.toJson(sendMessageBean);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(s.getBytes());
        //发送消息
        TIMMessage message = new TIMMessage();
        // A non-zero result from addElement means the element was not attached, so nothing is
        // sent.
        if (message.addElement(elem) != 0) {
            Log.d("TAG", "");
            return;
        }
        // Nothing is added to the local chat until the send succeeds; then the sent message is
        // decoded like a received one with the "type" tag, which scrolls to the newest line. Send
        // errors are silent.
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                messageGson(timMessage, "type");
            }
        });
    }

    /**
     * Ticks every 500 ms and is observed on the main thread because it touches views. The
     * Disposable is kept so onDestroy can stop it.
     */
    public void flowableMembers() {
        // 商品浮层显示约 10 秒后自动隐藏
        shopTimerDisposable = Flowable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                            if (lin_shop_vis.getVisibility() == View.VISIBLE) {
                                --timer10;
                                if (timer10 <= 0) {
                                    timer10 = 20;
                                    lin_shop_vis.setVisibility(View.GONE);
                                }
                            }
                        }
                );
    }

    /**
     * Decodes each custom element and skips every other element type. A "name:text" line is added
     * for every decoded type before the switch, so likes, joins and product pushes also show up as
     * chat lines. A JsonSyntaxException is caught outside the loop, so one malformed element skips
     * the remaining elements and the scrolling and shows a toast instead.
     */
    public void messageGson(TIMMessage message, String type) {
        try {
            for (int i = 0; i < message.getElementCount(); ++i) {
                TIMElem elem = message.getElement(i);
                TIMElemType elemType = elem.getType();
                if (elemType == TIMElemType.Custom) {
                    TIMCustomElem timCustomElem = (TIMCustomElem) elem;
                    byte[] data = timCustomElem.getData();
                    try {
                        String s = new String(data, "UTF-8");
                        Gson gson = new Gson();
                        SendMessageBean sendMessageBean = gson.fromJson(s, SendMessageBean.class);
                        list.add(sendMessageBean.getMessageName() + ":" + sendMessageBean.getMessageText());
                        Log.d("TAG", sendMessageBean.toString());
                        switch (sendMessageBean.getMessageType()) {
                            case "thumbs"://点赞消息
                                flutteringLayout.addHeart();
                                break;
                            case "join"://进入直播间, 头像
                                // Empty URLs and the literal text "null" are skipped; a matching
                                // avatar already in the strip is removed before the new URL is
                                // passed to setData.
                                if (!TextUtils.isEmpty(sendMessageBean.getMessageUrl()) && !"null".equals(sendMessageBean.getMessageUrl())) {
                                    if (imageHeader.list.size() > 0) {
                                        for (int k = 0; k < imageHeader.list.size(); k++) {
                                            if (imageHeader.list.get(k).equals(sendMessageBean.getMessageUrl())) {
                                                imageHeader.list.remove(k);
                                            }
                                        }
                                    }
                                    imageHeader.setData(sendMessageBean.getMessageUrl());
                                }
                                ++viewerNum1;
                                viewerNum.setText(viewerNum1 + "人气");
                                danMu(sendMessageBean.getMessageName() + "加入直播间");
                                break;
                            case "liveQuit":
                                // The end dialog is posted through the main-thread scheduler
                                // before it is shown, and confirming it closes the activity.
                                Observable.just("liveQuit").observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
                                    new AlertDialogUtil().show(getCurrentActivity(), "提示", "直播已经结束，返回桌面", s1 -> {
                                        finish();
                                    });
                                }, throwable -> {
                                    Log.d("TAG", "", throwable);
                                });
                                break;
                            case "shop"://商品 json
                                // The message data is a JSON string for one product, parsed again
                                // here.
                                GoodsLiveShelfBean.GoodsListBean goodsListBean = new Gson().fromJson((String) sendMessageBean.getMessageData(), GoodsLiveShelfBean.GoodsListBean.class);
                                try {
                                    // Status 0 shows the card with photo, name and price, and
                                    // replaces the click handler so it opens the most recently
                                    // pushed product; any other status hides the card.
                                    if (goodsListBean.getStatus() == 0) {
                                        lin_shop_vis.setVisibility(View.VISIBLE);
                                        ImageUtil.setImageUrl(image_header_shop, goodsListBean.getPhoto());
                                        tv_shop_name.setText(goodsListBean.getName());
                                        tv_shop_name_money.setText("￥" + goodsListBean.getPrice());
                                        lin_shop_vis.setOnClickListener(view -> {
                                            ProductDetailsActivity.Companion.open(getCurrentActivity(), goodsListBean.getGoodsId(), result.getUserId());

                                        });
                                    } else {
                                        lin_shop_vis.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "text":
                                break;
                            case "follow":
                                break;
                            case "share":
                                break;
                        }
                        // Hands the same list back to the adapter and redraws all rows for each
                        // decoded element.
                        newsLiveMessageAdapter.list = list;
                        newsLiveMessageAdapter.notifyDataSetChanged();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The new-message hint is hidden after each processed message; the "type" and "bottom"
            // tags both scroll to the last line, while "" leaves the position unchanged.
            lin_new_message_live.setVisibility(View.GONE);
            if ("type".equals(type)) {
                if (newsLiveMessageAdapter.list.size() > 1) {
                    live_message_recycler.smoothScrollToPosition(newsLiveMessageAdapter.list.size() - 1);
                }
            } else if ("bottom".equals(type)) {
                if (newsLiveMessageAdapter.list.size() > 1) {
                    live_message_recycler.smoothScrollToPosition(newsLiveMessageAdapter.list.size() - 1);
                }
            }
        } catch (JsonSyntaxException e) {
            ToastUtil.show("解析消息异常");
            e.printStackTrace();
        }
    }

    /**
     * Builds one danmu entry from dp and sp sizes converted to pixels at the current density, with
     * white text on the live danmu background, and queues it on the overlay.
     */
    public void danMu(String name) {
        DanMuModel model = new DanMuModel();
        model.setDisplayType(1);
        model.setPriority(50);
        model.marginLeft = DimensionUtil.dpToPx(this, 30);
        model.textSize = DimensionUtil.spToPx(this, 14);
        model.textColor = ContextCompat.getColor(this, R.color.white);
        model.textMarginLeft = DimensionUtil.dpToPx(this, 5);
        model.text = name;
        model.textBackground = ContextCompat.getDrawable(this, R.drawable.bg_live_danmu);
        model.textBackgroundMarginLeft = DimensionUtil.dpToPx(this, 15);
        model.textBackgroundPaddingTop = DimensionUtil.dpToPx(this, 5);
        model.textBackgroundPaddingBottom = DimensionUtil.dpToPx(this, 5);
        model.textBackgroundPaddingRight = DimensionUtil.dpToPx(this, 15);
        mDanMuContainerBroadcast.add(model);
    }

    /**
     * Takes the first item of the event's list as a conversation and processes its last message
     * without scrolling; the cast requires that first item to be a TIMConversation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsEvent newsEvent) {
        TIMConversation timConversation = (TIMConversation) newsEvent.getList().get(0);
        TIMMessage lastMsg = timConversation.getLastMsg();
        messageGson(lastMsg, "");
    }


    /**
     * Each share event broadcasts a share message to the room, which also shows up as a chat line
     * through the echo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent newsEvent) {
        Log.d("TAG", "share");
        sendMessage("share", "", "分享了你的直播间");
    }

    /**
     * The listener is removed first so no message reaches the destroyed views. Then the hide timer
     * is stopped, playback and the video view are released, and the group is left; the result of
     * leaving the group is ignored.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageListener != null) {
            TIMManager.getInstance().removeMessageListener(messageListener);
        }
        if (shopTimerDisposable != null) {
            shopTimerDisposable.dispose();
        }
        mLivePlayer.stopPlay(true);
        video_view.onDestroy();
        TIMGroupManager.getInstance().quitGroup(result.getGroupId(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * End of playback and a lost network connection lead to the same end dialog and finish; the
     * start of playback hides the loading spinner.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        // 2006 播放结束, 2004 开始播放, 2105 播放卡顿, -2301 网络断开
        if (2006 == event) {
            new AlertDialogUtil().show(getCurrentActivity(), "提示", "直播已经结束，返回桌面", s -> {
                finish();
            });
        } else if (2004 == event) {
            im_loading.setVisibility(View.GONE);
        } else if (2105 == event) {
            ToastUtil.show("视频播放卡顿");
        } else if (-2301 == event) {
            new AlertDialogUtil().show(getCurrentActivity(), "提示", "直播已经结束，返回桌面", s -> {
                finish();
            });
        }
    }

    /**
     * Network status updates are ignored.
     */
    @Override
    public void onNetStatus(Bundle status) {
    }
}
