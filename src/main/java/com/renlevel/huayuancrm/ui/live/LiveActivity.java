/*
 * Runs the host side of a live room. It pushes the camera stream to the push URL carried in the
 * LiveOpenBean, joins the room's IM group, and turns the group's custom JSON messages into chat
 * lines, hearts, danmaku and viewer avatars. initView wires everything in a fixed order: the
 * pusher and preview, then the bean from the intent, the adapters, the group join, the message
 * listener, and finally the group conversation that sendMessage writes to. Each outgoing message
 * is a SendMessageBean serialized to JSON inside a custom element, and a sent message is echoed
 * back through messageGson, so the host's own lines, shop notices and quit request follow the same
 * path as incoming ones. onDestroy stops the push and preview, removes the listener and leaves the
 * group.
 */
package com.renlevel.huayuancrm.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jakewharton.rxbinding2.view.RxView;
import com.king.view.flutteringlayout.FlutteringLayout;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.common.utiles.dialog.ShareDialogFragment;
import com.renlevel.huayuancrm.common.utiles.dialog.ShopDialogLiveFragment;
import com.renlevel.huayuancrm.common.views.TCInputTextMsgDialog;
import com.renlevel.huayuancrm.ui.live.adapter.ImageHeaderAdapter;
import com.renlevel.huayuancrm.ui.live.adapter.NewsLiveMessageAdapter;
import com.renlevel.huayuancrm.ui.live.bean.LiveOpenBean;
import com.renlevel.huayuancrm.ui.live.bean.SendMessageBean;
import com.renlevel.huayuancrm.ui.live.bean.ShareBean;
import com.renlevel.huayuancrm.ui.news.evnet.NewsEvent;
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
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.Flowable;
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

import tticar.statusbar.StatusBarHelper;

public class LiveActivity extends BasePresenterActivity implements ITXLivePushListener, IEventBus {
    private TXCloudVideoView mPusherView;

    @BindView(R.id.image_live_or)
    ImageView image_live_or;
    @BindView(R.id.lin_rotate)
    View lin_rotate;
    @BindView(R.id.image_live_shop)
    ImageView image_live_shop;

    @BindView(R.id.lin_item_rotate)
    View lin_item_rotate;
    //直播间头部
    @BindView(R.id.lin_item_top)
    LinearLayout lin_item_top;
    @BindView(R.id.lin_videoQuality)
    View lin_videoQuality;
    @BindView(R.id.tv_videoQuality)
    TextView tv_videoQuality;
    @BindView(R.id.lin_new_message_live)
    LinearLayout lin_new_message_live;
    @BindView(R.id.lin_open_live)
    LinearLayout lin_open_live;

    //结束直播
    @BindView(R.id.image_live_finish)
    ImageView image_live_finish;

    @BindView(R.id.btn_start_message)
    TextView btn_start_message;
    /**
     * Filled from the bean in initView and trimmed by startPush before pushing, so surrounding
     * spaces in the URL are harmless.
     */
    public String pushUrl = "";
    /**
     * Passed to setVideoResolution by startPush and overwritten by setPushScene (type 1→0, 2→1,
     * 3→2, 7→30); the quality toggle reads 0 as the standard scene. initView calls startPush
     * before setPushScene(1), so the first push still uses 1.
     */
    private int mCurrentVideoResolution = 1;
    /**
     * These four beauty values are fixed here and handed unchanged to setBeautyFilter every time
     * startPush runs.
     */
    private int mBeautyLevel = 5;
    private int mBeautyStyle = 0;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private boolean isStart = false;
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;

    /**
     * Chat lines shown by newsLiveMessageAdapter. It starts with the welcome line, and messageGson
     * appends one line per typed custom element and then hands the list to the adapter again.
     */
    List<String> list = new ArrayList<>();
    //聊天室RV
    @BindView(R.id.live_message_recycler)
    RecyclerView live_message_recycler;

    //图片列表RV
    @BindView(2131296771)
    RecyclerView fruitRecyclerView;
    //评分
    @BindView(2131296568)
    RatingBar companyLevel;
    //店名
    @BindView(2131296570)
    TextView companyName;
    //商家头像
    @BindView(2131296887)
    ImageView image_header_company;
    //管控图片
    @BindView(2131296816)
    ImageView hasZkgx;
    //点赞动画
    @BindView(R.id.flutteringLayout)
    FlutteringLayout flutteringLayout;
    //在线几人
    @BindView(R.id.viewerNum)
    TextView viewerNum;
    //弹幕布局
    @BindView(R.id.danmaku_container_broadcast)
    DanMuView mDanMuContainerBroadcast;
    //开始直播
    @BindView(R.id.rel_live_open)
    RelativeLayout rel_live_open;
    @BindView(2131297562)
    RelativeLayout rel_live;
    private NewsLiveMessageAdapter newsLiveMessageAdapter;
    /**
     * Read from the intent in initView; getShare, the message listener and onDestroy all read its
     * room or group id, so it must be set before any of them run.
     */
    private LiveOpenBean result;
    private ImageHeaderAdapter imageHeader;
    @BindView(2131297991)
    View tv_finish;
    /**
     * The group conversation for the room's group id, created near the end of initView;
     * sendMessage writes to it and needs it set first.
     */
    private TIMConversation conversation;
    private TIMMessageListener messageListener;
    /**
     * Starts at 1 and rises by one for each "join" message in messageGson; nothing in this class
     * lowers it. For example, two joins show "3人气".
     */
    int viewerNum1 = 1;

    /**
     * Stays null until the liveShare request answers; the share button checks it before opening
     * the dialog.
     */
    private ShareBean shareResult;


    /**
     * Passes the bean under the key "result", which initView reads back with getSerializableExtra,
     * so the bean must be Serializable.
     */
    public static void open(Context context, LiveOpenBean result) {
        Intent intent = new Intent(context, LiveActivity.class);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }


    /**
     * Order matters here: initPusher must run before the preview, startPush and setPushScene touch
     * mLivePusher; mPusherView must be found before startPush shows it; and the bean must be read
     * before anything uses its ids.
     */
    @Override
    public void initView(Bundle bundle) {
        //设置常亮
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pushes the top bar down by the status bar height so it is not drawn under the status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusbarHeight = StatusBarHelper.getStatusbarHeight(getCurrentActivity());
            lin_item_top.setPadding(0, statusbarHeight, 0, 0);
        }
        initPusher();

        mPusherView = findViewById(R.id.pusher_tx_cloud_view);
        mLivePusher.startCameraPreview(mPusherView);
        mLivePusher.setPushListener(this);
        // Same "result" key that open() writes.
        result = (LiveOpenBean) getIntent().getSerializableExtra("result");
        pushUrl = result.getPushUrl();
        //弹幕
        mDanMuContainerBroadcast.prepare();
        // A value of 0 hides the badge; any other value shows it.
        if (result.getHasZkgx() == 0) {
            hasZkgx.setVisibility(View.GONE);
        } else {
            hasZkgx.setVisibility(View.VISIBLE);
        }
        companyLevel.setRating(result.getCompanyLevel());
        //店名
        companyName.setText(result.getCompanyName());
        ImageUtil.setImageUrl(image_header_company, result.getCompanyLogo());

        //聊天室
        LinearLayoutManager manager = new LinearLayoutManager(this);
        live_message_recycler.setLayoutManager(manager);


        //图片列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fruitRecyclerView.setLayoutManager(linearLayoutManager);

        newsLiveMessageAdapter = new NewsLiveMessageAdapter();
        imageHeader = new ImageHeaderAdapter();
        fruitRecyclerView.setAdapter(imageHeader);
        // Viewer photos replace the adapter's list only when the bean has some; otherwise the
        // adapter keeps its own list.
        if (result.getViewerPhotos() != null) {
            imageHeader.list = result.getViewerPhotos();
            imageHeader.notifyDataSetChanged();
        }

        list.add("欢迎来到直播间！平台提倡绿色健康直播，出现违规、低俗、色情等内容将对直播账号进行封禁！");
        newsLiveMessageAdapter.setData(list);
        live_message_recycler.setAdapter(newsLiveMessageAdapter);
        isStart = true;
        // The first push starts at once with the current field values, before the quality scene
        // below is applied.
        startPush(pushUrl);
        // Tapping the open-live button shows both live layouts and pushes again to the same URL;
        // throttleFirst drops any tap within one second of the last accepted one.
        Disposable subscribe = RxView.clicks(lin_open_live)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Object obj) -> {
                    rel_live.setVisibility(View.VISIBLE);
                    rel_live_open.setVisibility(View.VISIBLE);
                    startPush(pushUrl);
                }, (Object obj) -> {
                });
        // Both this throttled button and lin_rotate below switch between front and back cameras.
        Disposable subscribe1 = RxView.clicks(lin_item_rotate)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Object obj) -> {
                    mLivePusher.switchCamera();
                }, (Object obj) -> {
                });
        //旋转
        lin_rotate.setOnClickListener(v -> {
            mLivePusher.switchCamera();
        });
        //结束
        tv_finish.setOnClickListener(v -> {
            finish();
        });
        // 设置视频清晰度
        setPushScene(1, true);
        // Toggle example: after setPushScene(1) the value is 0, so a tap applies type 2 (value
        // becomes 1) and shows "高清"; the next tap sees 1, applies type 1 (value 0) and shows "标清".
        lin_videoQuality.setOnClickListener(v -> {
            if (mCurrentVideoResolution == 0) {
                // 设置视频清晰度
                setPushScene(2, true);
                tv_videoQuality.setText("高清");
            } else {
                setPushScene(1, true);
                tv_videoQuality.setText("标清");
            }
        });
        lin_new_message_live.setOnClickListener(v -> {
            // With only the welcome line (size 1) there is nothing to scroll to, so the tap does
            // nothing.
            if (newsLiveMessageAdapter.list.size() > 1) {
                live_message_recycler.smoothScrollToPosition(newsLiveMessageAdapter.list.size() - 1);
            }
        });
        // The join result is only logged; the activity keeps running and listening whether the
        // join succeeds or fails.
        TIMGroupManager.getInstance().applyJoinGroup(result.getGroupId(), "some reason", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //接口返回了错误码code和错误描述desc，可用于定位请求失败原因
                Log.e("TAG", "applyJoinGroup err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i("TAG", "applyJoinGroup success");
            }
        });
        // Only the first message of each delivered batch is examined, and messages whose
        // conversation peer is not this room's group id are ignored.
        messageListener = timMessages -> {
            TIMMessage timMessage = timMessages.get(0);
            if (timMessage.getConversation() == null
                    || !result.getGroupId().equals(timMessage.getConversation().getPeer())) {
                return false;
            }
            // When the list can still scroll down, "bottom" makes messageGson scroll to the last
            // line; at the bottom, "" leaves the scroll position to messageGson's list refresh.
            if (live_message_recycler.canScrollVertically(1)) {
                //false 为到达底部，true 没有到底
                messageGson(timMessage, "bottom");
            } else {

                //false 为到达底部，true 没有到底
                messageGson(timMessage, "");
            }
            return false;
        };
        TIMManager.getInstance().addMessageListener(messageListener);
        conversation = TIMManager.getInstance()
                .getConversation(TIMConversationType.Group, result.getGroupId());
        // Typed text goes out as a "text" message with empty data; the dialog closes after the
        // send call, not after delivery.
        btn_start_message.setOnClickListener(v -> {
            TCInputTextMsgDialog inputTextMsgDialog = new TCInputTextMsgDialog(getCurrentActivity(), R.style.dialog,
                    "有什么想对观众说的吗，请输入...");
            inputTextMsgDialog.setmOnTextSendListener((msg, tanmuOpen) -> {
                sendMessage("text", "", msg);
                inputTextMsgDialog.dismiss();
            });
            inputTextMsgDialog.show();
        });

        ShareDialogFragment shareDialogFragment = ShareDialogFragment.newInstance();

        ShopDialogLiveFragment shopDialogLiveFragment = ShopDialogLiveFragment.newInstance();
        // The second button sends a "liveQuit" message. The quit API is only called once that send
        // succeeds and its echo reaches messageGson, where the self-sent check matches.
        image_live_finish.setOnClickListener(view -> {
            new AlertDialogUtil().show(LiveActivity.this, "", "确认结束直播？", "继续直播", "确认退出", msg -> {
            }, msg -> {
                sendMessage("liveQuit", "", "主播退出了直播间");
            });
        });
        Disposable subscribe2 = RxView.clicks(image_live_or)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Object obj) -> {
                    // With no share data yet, the tap requests it again and shows a toast; the
                    // user must tap again after the reply arrives.
                    if (shareResult == null) {
                        getShare();
                        ToastUtil.show("没有获取到分享的信息");
                        return;
                    } else {
                        shareDialogFragment.setCardUrl(shareResult.getCardUrl());
                        shareDialogFragment.setUrl(shareResult.getPath());
                        shareDialogFragment.setImageUrl(shareResult.getPhoto());
                        shareDialogFragment.setTitle(shareResult.getTitle());
                        shareDialogFragment.setWechatId(shareResult.getWechatId());
                        shareDialogFragment.show(getSupportFragmentManager(), "share");
                    }

                }, (Object obj) -> {
                });
        // Fetches the share data once up front so the first tap usually finds shareResult set.
        getShare();
        Disposable subscribe3 = RxView.clicks(image_live_shop)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Object obj) -> {
                    shopDialogLiveFragment.show(getSupportFragmentManager(), "shop");
                }, (Object obj) -> {
                });

        shopDialogLiveFragment.setOnShopDialogLiveItem(goodsBean -> {
            //上架
            String text = "";
            // Status 0 announces an item put on sale; any other status announces one taken off.
            // The whole goods bean travels as JSON in messageData.
            if (goodsBean.getStatus() == 0) {

                text = "主播上架了一件新的商品";
            } else {
                text = "主播下架了一架商品";
            }
            sendMessage("shop", new Gson().toJson(goodsBean), text);
        });

    }


    /**
     * Builds, serializes and sends one custom message, then echoes it through messageGson, so the
     * host sees their own line without waiting for the group to deliver it.
     */
    public void sendMessage(String messageType, String messageData, String messageText) {

        // The sender name and avatar come from the stored user, so every line this host sends is
        // labelled with their own name.
        SendMessageBean sendMessageBean = new SendMessageBean(messageType, messageData, messageText, FastData.getUser().getUserName(), FastData.getUser().getAvatarUrl());
        String s = new Gson().toJson(sendMessageBean);
        TIMCustomElem elem = new TIMCustomElem();
        // getBytes uses the platform default charset, which is UTF-8 on Android and matches the
        // UTF-8 decoding in messageGson.
        elem.setData(s.getBytes());
        //将elem添加到消息
        TIMMessage msg = new TIMMessage();
        // A non-zero return means the element was not added; the method returns without sending or
        // echoing anything.
        if (msg.addElement(elem) != 0) {
            Log.d("TAG", "");
            return;
        }
        // Send errors are ignored. On success the echo uses "type", which makes messageGson scroll
        // to the newest line.
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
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
     * Requests share data for the current room id and stores the reply's result on the main
     * thread; failures leave shareResult unchanged.
     */
    public void getShare() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", result.getRoomId());
        Disposable subscribe = new Api().getInstanceGson().liveShare(Util.encodeGson(map))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(goodsBeanBaseResponse -> {
                    shareResult = goodsBeanBaseResponse.getResult();
                }, (Throwable throwable) -> {
                });

    }

    public void flowableMembers() {
        Disposable dp = Flowable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(aLong -> {
                });
    }

    /**
     * 接收 聊天室的消息
     */
    public void messageGson(TIMMessage timMessage, String type) {
        // Each element is checked on its own and non-custom elements are skipped, so a message
        // carrying two typed custom elements adds two chat lines.
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Custom) {
                //获取自定义消息的内容并显示
                TIMCustomElem e = (TIMCustomElem) elem;
                try {
                    // Decoded as UTF-8 to match the bytes written by sendMessage.
                    String s = new String(e.getData(), "UTF-8");
                    SendMessageBean sendMessageBean = new Gson().fromJson(s, SendMessageBean.class);
                    if (sendMessageBean == null || sendMessageBean.getMessageType() == null) {
                        continue;
                    }

                    // Every custom message with a type adds a chat line, including likes and quits. A missing
                    // name or text appears in the line as "null".
                    list.add(sendMessageBean.getMessageName() + ":" + sendMessageBean.getMessageText());

                    // A null messageType never reaches here; such messages are skipped above.
                    switch (sendMessageBean.getMessageType()) {
                        case "thumbs":
                            //点赞
                            flutteringLayout.addHeart();
                            break;
                        case "join":
                            //加入直播间
                            if (!TextUtils.isEmpty(sendMessageBean.getMessageUrl()) && !"null".equals(sendMessageBean.getMessageUrl())) {
                                // Any entry equal to the joining viewer's avatar URL is removed
                                // first, then the URL is passed to setData, so a rejoin does not
                                // list the same avatar twice. Empty URLs and the literal text
                                // "null" are ignored.
                                if (imageHeader.list.size() > 0) {
                                    for (int j = 0; j < imageHeader.list.size(); j++) {
                                        // This local "list" shadows the chat-line field only
                                        // inside this loop.
                                        String list = imageHeader.list.get(j);
                                        if (list.equals(sendMessageBean.getMessageUrl())) {
                                            imageHeader.list.remove(j);
                                        }
                                    }
                                }
                                imageHeader.setData(sendMessageBean.getMessageUrl());
                            }
                            viewerNum1 = viewerNum1 + 1;
                            viewerNum.setText(viewerNum1 + "人气");

                            danMu(sendMessageBean.getMessageName() + "加入直播间");
                            break;
                        case "follow":
                            //关注
                            break;
                        case "shop":
                            //商品
                            break;
                        case "share":
                            //分享
                            break;
                        case "liveQuit":
                            //退出
                            if (timMessage.isSelf()) {
                                liveQuit();
                            }
                            break;
                    }

                    // The adapter receives the same list object and redraws it after each element
                    // is handled.
                    newsLiveMessageAdapter.list = list;
                    newsLiveMessageAdapter.notifyDataSetChanged();
                } catch (UnsupportedEncodingException | JsonSyntaxException unsupportedEncodingException) {
                    unsupportedEncodingException.printStackTrace();
                }
            }
        }
        // The new-message bar is hidden on every call, whatever the type.
        lin_new_message_live.setVisibility(View.GONE);
        // "type" and "bottom" both scroll to the last index, and "" does not. For example, with
        // three lines the list scrolls to position 2.
        if ("type".equals(type)) {
            if (newsLiveMessageAdapter.list.size() > 1) {
                live_message_recycler.smoothScrollToPosition(newsLiveMessageAdapter.list.size() - 1);
            }
        } else if ("bottom".equals(type)) {
            if (newsLiveMessageAdapter.list.size() > 1) {
                live_message_recycler.smoothScrollToPosition(newsLiveMessageAdapter.list.size() - 1);
            }
        }
    }

    //弹幕
    public void danMu(String msg) {
        // Builds one danmaku entry in the room's fixed style and queues it on the container
        // prepared in initView.
        DanMuModel danMuModel = new DanMuModel();
        danMuModel.setDisplayType(1);
        danMuModel.setPriority(50);
        //距离左边的距离
        danMuModel.marginLeft = DimensionUtil.dpToPx(this, 30);
        danMuModel.textSize = DimensionUtil.spToPx(this, 14);//设置文字大小
        danMuModel.textColor = ContextCompat.getColor(this, R.color.white);//设置文字颜色
        danMuModel.textMarginLeft = DimensionUtil.dpToPx(this, 5);//头像距离文字距离
        danMuModel.text = msg;//文字
        danMuModel.textBackground = ContextCompat.getDrawable(this, R.drawable.bg_live_danmu);//设置文字背景
        danMuModel.textBackgroundMarginLeft = DimensionUtil.dpToPx(this, 15);//文字背景距离头像的距离
        danMuModel.textBackgroundPaddingTop = DimensionUtil.dpToPx(this, 5);//文字背景padding上
        danMuModel.textBackgroundPaddingBottom = DimensionUtil.dpToPx(this, 5);//文字背景padding下
        danMuModel.textBackgroundPaddingRight = DimensionUtil.dpToPx(this, 15);//文字背景padding右
        mDanMuContainerBroadcast.add(danMuModel);
    }


    /**
     * Handles a NewsEvent on the main thread by taking the last message of the conversation stored
     * first in the event's list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewsEvent event) {
        TIMConversation conversation = (TIMConversation) event.getList().get(0);
        //获取最新消息
        TIMMessage message = conversation.getLastMsg();
        // Passing "" means no scroll, and unlike the IM listener, no group id check is done here.
        messageGson(message, "");
    }

    //初始化直播
    private void initPusher() {
        // The config object is kept in a field; startPush, onPushEvent and setPushScene later
        // change and reapply it.
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();
        mLivePushConfig.setVideoEncodeGop(5);
        mLivePusher.setConfig(mLivePushConfig);
    }

    /**
     * 启动推流
     *
     * @param rtmpUrl 推流地址
     */
    public void startPush(String rtmpUrl) {
        // The preview view is made visible before pushing, so a push restarted by the open-live
        // button shows the camera again.
        mPusherView.setVisibility(View.VISIBLE);

        mLivePushConfig.setPauseFlag(1);
        mLivePushConfig.setVideoResolution(mCurrentVideoResolution);
        mLivePusher.setBeautyFilter(mBeautyStyle, mBeautyLevel, mWhiteningLevel, mRuddyLevel);
        // Trimming guards against spaces around the URL taken from the bean.
        int result = mLivePusher.startPusher(rtmpUrl.trim());
        // Only a return of -5 is treated as failure: it shows a dialog that finishes the activity
        // on confirm. Any other value shows the "开始直播" toast.
        if (result == -5) {

            AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
            alertDialogUtil.show(getCurrentActivity(), "提示", "直播推流失败请请重新开始直播", msg -> {
                finish();
            });

            return;
        }
        ToastUtil.show("开始直播");
    }

    //关闭直播
    @Override
    protected void onDestroy() {
        // Stops the push, then the preview, then removes the listener so this activity gets no
        // more IM messages, and finally leaves the room's group.
        super.onDestroy();
        stopRTMPPush();
        mLivePusher.stopCameraPreview(true);
        TIMManager.getInstance().removeMessageListener(messageListener);

        // Uses the bean's group id, so the bean from the intent must still be set at this point.
        TIMGroupManager.getInstance().quitGroup(result.getGroupId(), new TIMCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.show("退出直播间");
            }

            @Override
            public void onError(int i, String s) {
            }
        });

    }

    /**
     * 停止推流
     */
    public void stopRTMPPush() {
        // Stops the push and always shows the "直播停止" toast, whether or not a push was running.
        mLivePusher.stopPusher();
        ToastUtil.show("直播停止");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_live;
    }


    /**
     * 推流监听
     *
     * @param event 事件id 见TXLiveConstants类
     * @param param 参数
     */
    @Override
    public void onPushEvent(int event, Bundle param) {
        String msg = param.getString("EVT_MSG");
        // Every negative event shows its EVT_MSG text as a short toast.
        if (event < 0) {
            Toast.makeText(getApplicationContext(), param.getString("EVT_MSG"), Toast.LENGTH_SHORT).show();
        }

        // These four codes also show a dialog that finishes the activity on confirm; being
        // negative, they get the toast as well.
        if (event == -1307 || event == -1313 || event == -1301 || event == -1302) {

            AlertDialogUtil alertDialogUtil = new AlertDialogUtil();
            alertDialogUtil.show(getCurrentActivity(), "提示", "直播推流失败请重新开始直播", msg2 -> {
                finish();
            });

        } else if (event == 1103) {
            // 硬件编码失败，改用软件编码
            mLivePushConfig.setHardwareAcceleration(0);
            // setPushScene sets hardware acceleration back to 1 each time it runs, so a quality
            // toggle after this fallback turns hardware encoding on again.
            mLivePusher.setConfig(mLivePushConfig);
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }

    //退出直播间
    public void liveQuit() {
        // Calls the quit API and finishes only when the reply code is 200; any other code shows
        // the server message, and request errors are ignored, so the activity stays open in both
        // cases.
        Disposable subscribe51 = new Api().getInstanceGson().liveQuit()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanBaseResponse -> {
                    if (booleanBaseResponse.getCode() == 200) {
                        finish();
                    } else {
                        ToastUtil.show(booleanBaseResponse.getMessage());
                    }
                }, (Throwable throwable) -> {
                });
    }

    @Override
    public void onBackPressed() {
        // Pressing back only asks for confirmation; the second button calls liveQuit directly
        // without sending a "liveQuit" message to the group.
        new AlertDialogUtil().show(LiveActivity.this, "", "是否退出直播间？", "继续直播", "确认退出", msg -> {
        }, msg -> {
            liveQuit();
        });
    }


    /**
     * 设置推流配置
     */
    public void setPushScene(int type, boolean enableAdjustBitrate) {
        // Types 1, 2, 3 and 7 set that pusher quality and record the value startPush later uses;
        // any other type changes no quality but still runs the config step below.
        switch (type) {
            case 1:
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(1, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 0;
                }
                break;
            case 2:
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(2, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 1;
                }
                break;
            case 3:
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(3, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 2;
                }
                break;
            case 7:
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(7, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 30;
                }
                break;
            default:
                break;
        }

        // Runs for every type, including unknown ones, and dereferences mLivePusher without a null
        // check, so initPusher must have run first.
        mLivePushConfig = mLivePusher.getConfig();
        mLivePushConfig.setHardwareAcceleration(1);
        mLivePusher.setConfig(mLivePushConfig);

    }


}
