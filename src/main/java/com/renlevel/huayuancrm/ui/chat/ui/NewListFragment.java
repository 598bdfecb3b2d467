/*
 * Shows one scrolling list that mixes the newest announcement of each of two notice types with the
 * user's IM conversations. getData clears the shared list dataSourceNoGroup, then getNotice(2)
 * chains to getNotice(1) and then to msgList, and each step appends its rows, so notices always
 * come before conversations. Notice rows have row type 1 and conversation rows row type 2. The
 * conversation listener appends newly created conversations to the same list. A tap opens either a
 * chat screen or an announcement list.
 */
package com.renlevel.huayuancrm.ui.chat.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.screen.common.base.BasePresenterFragment;
import com.android.screen.common.http.Api;
import com.google.android.material.appbar.AppBarLayout;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.pullrefresh.PullRefreshView;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.chat.adapter.MessageNewAdapter;
import com.renlevel.huayuancrm.ui.chat.data.RespMessageBean;
import com.renlevel.huayuancrm.ui.my.bean.NoticeBean;
import com.renlevel.huayuancrm.ui.search.SearchShopActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import tticar.statusbar.StatusBarHelper;

public class NewListFragment extends BasePresenterFragment implements MessageNewAdapter.OnItemClickListener {
    PullRefreshView pull_refresh_view;
    AppBarLayout toolbar;
    /**
     * Starts empty and is replaced by kfIm only when the server returns a non-empty kfChatId.
     */
    String chatId = "";

    public LinearLayout ll_search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_chat_fragmet, container, false);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        pull_refresh_view = view.findViewById(R.id.new_pull_refresh);
        toolbar = view.findViewById(R.id.toolbar);
        // On KitKat and later, the toolbar is padded by the status bar height so its content sits
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            toolbar.setPadding(0, StatusBarHelper.getStatusbarHeight(getActivity()), 0, 0);
        }
        ll_search = view.findViewById(R.id.ll_search);
        // chat only writes the fragment arguments to the log and changes no state.
        chat(getArguments());
        // The adapter wraps dataSourceNoGroup itself, so rows change only when that list is
        // changed and notifyDataSetChanged is called. The adapter must exist before getData or the
        // listener runs, because both call notifyDataSetChanged on it.
        meassageAdapter = new MessageNewAdapter(dataSourceNoGroup, getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        meassageAdapter.setOnItemClickListener(this);
        pull_refresh_view.setLayoutManager(layoutManager);

        pull_refresh_view.setAdapter(meassageAdapter);
        pull_refresh_view.showLoading();
        // Load-more is off because msgList asks for every conversation in a single call.
        pull_refresh_view.setEnableLoadmore(false);
        pull_refresh_view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });

        // This click handler calls only msgList and does not clear the list first, so conversation
        // rows already shown are appended a second time.
        pull_refresh_view.refresh(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgList();
            }
        });
        kfIm();
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchShopActivity.class);
                startActivity(intent);
            }
        });
        initV2TIMConversationListener();
        getData();
    }

    private void kfIm() {
        // A failure is ignored, and chatId keeps its previous value.
        new Api().getInstanceGson().imkf().observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    if (response.getCode() == 200) {
                        if (!TextUtils.isEmpty(response.getResult().getKfChatId())) {
                            chatId = response.getResult().getKfChatId();
                        }
                    }
                },
                e -> {
                });
    }

    /**
     * The pushscheme intent is built only to log its URI and is never started. Each argument key
     * is read with getString, which gives null for values that are not strings.
     */
    private void chat(Bundle bundle) {
        Intent intentScheme = new Intent();
        Uri uri = Uri.parse("pushscheme://com.tencent.qcloud.tim/detail");
        intentScheme.setData(uri);
        intentScheme.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Log.i("HWHMSPush", "intentUri = " + intentScheme.toUri(Intent.URI_INTENT_SCHEME));
        Log.i("HWHMSPush", "bundle: " + bundle
                + " intent: ");
        if (null != bundle) {
            Log.i("HWHMSPush", "huawei push custom data ext: " + bundle.getString("ext"));
            Set<String> keySet = bundle.keySet();
            if (null != keySet) {
                for (String key : keySet) {
                    String data = bundle.getString(key);
                    Log.i("HWHMSPush", "oppo push custom data key: " + key + " value: " + data);
                }
            }
        }
    }

    /**
     * Assigned in initView. Code that calls notifyDataSetChanged must not run before that.
     */
    public MessageNewAdapter meassageAdapter = null;
    List<RespMessageBean> dataSourceNoGroup = new ArrayList<>();


    public void msgList() {
        // Starting at sequence 0 with a count of Integer.MAX_VALUE requests the whole list as one
        // page. nextSeq and isFinished are only logged.
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                if (pull_refresh_view != null) {
                    pull_refresh_view.finishLoading();
                    pull_refresh_view.finishRefresh();
                }
                Log.i("imsdk", "success" + " nextSeq:" + v2TIMConversationResult.getNextSeq() + ", isFinish:" + v2TIMConversationResult.isFinished());
                List<V2TIMConversation> v2TIMConversationList = v2TIMConversationResult.getConversationList();
                configConverationList(v2TIMConversationList);
                // The empty view appears only when this call returned nothing and no notice row
                // was added. For example, one notice and zero conversations still shows the
                // notice.
                if (v2TIMConversationList.isEmpty() && dataSourceNoGroup.isEmpty()) {
                    pull_refresh_view.showEmpty("暂无消息");
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (pull_refresh_view != null) {
                    pull_refresh_view.finishLoading();
                    pull_refresh_view.finishRefresh();
                }
                Log.i("imsdk", "failure" + ", code:" + code + ", desc:" + desc);
                // On failure, rows already added, such as notices, stay visible.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }

    public void initV2TIMConversationListener() {
        V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
            @Override
            public void onSyncServerStart() {
                Log.i("imsdk", "onSyncServerStart");
            }

            @Override
            public void onSyncServerFinish() {
                Log.i("imsdk", "onSyncServerFinish");
            }

            @Override
            public void onSyncServerFailed() {
                Log.i("imsdk", "onSyncServerFailed");
            }

            @Override
            public void onNewConversation(List<V2TIMConversation> conversationList) {
                Log.i("imsdk", "onNewConversation");
                // New conversations are appended after any existing rows, and the list is not
                // rebuilt.
                configConverationList(conversationList);
            }

            @Override
            public void onConversationChanged(List<V2TIMConversation> conversationList) {
                // Only logs. Rows for changed conversations keep whatever data they already hold.
                Log.i("imsdk", "onConversationChanged");

            }
        };
        V2TIMManager.getConversationManager().setConversationListener(conversationListener);
    }

    /**
     * Each conversation becomes its own type-2 row holding one item in item_list. The list is not
     * checked for a row that already holds the same conversation.
     */
    public void configConverationList(List<V2TIMConversation> conversationList) {
        for (V2TIMConversation conversation : conversationList) {
            RespMessageBean respMessageBean = new RespMessageBean();
            respMessageBean.type = 2;
            respMessageBean.item_list.add(conversation);
            dataSourceNoGroup.add(respMessageBean);
        }
        meassageAdapter.notifyDataSetChanged();
    }


    public void getData() {
        // Clearing first keeps a pull-to-refresh from stacking a second copy of every row.
        // Notifying at once stops the adapter from showing removed rows while the requests run.
        dataSourceNoGroup.clear();
        meassageAdapter.notifyDataSetChanged();
        getNotice(2);
    }

    // Loads the latest notice of type 2, then of type 1, then the conversation list.
    private void getNotice(int type) {
        HashMap param = new HashMap<>();
        // pageSize 1 with pageNum 1 fetches only the newest notice of the requested type.
        param.put("pageSize", 1);
        param.put("type", type);
        param.put("pageNum", 1);
        new Api().getInstanceGson().noticeList(Util.encodeGson(param)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 200) {
                        if (response.getResult() != null && !response.getResult().list.isEmpty()) {
                            RespMessageBean respMessageBean = new RespMessageBean();
                            NoticeBean noticeBean = response.getResult().list.get(0);
                            // The requested type is stamped on the bean so onItemClickNotice can
                            // choose which announcement list to open.
                            noticeBean.type = type;
                            respMessageBean.comment_list.add(noticeBean);
                            respMessageBean.type = 1;
                            dataSourceNoGroup.add(respMessageBean);
                        }
                    }
                    // The chain moves on whatever the response code is. A non-200 reply just adds
                    // no row, so type 2 leads to type 1 and type 1 leads to msgList.
                    if (1 == type) {
                        msgList();
                    } else {
                        getNotice(1);
                    }
                }, e -> {
                    // Errors follow the same chain, so a failed notice request never stops the
                    // conversations from loading.
                    if (1 == type) {
                        msgList();
                    } else {
                        getNotice(1);
                    }
                })
        ;
    }


    @Override
    public void onItemClickMessage(V2TIMConversation entity, int position) {
        // Opens the chat using the conversation's user ID and display name. The position is not
        // used.
        ChatActivity.open(getCurrentActivity(), entity.getUserID(), entity.getShowName());
    }

    @Override
    public void onItemClickNotice(NoticeBean entity) {
        // A notice of type 1 opens list 1. Any other type, including 2, opens list 2.
        if (1 == entity.type) {
            OfficialAnnounceListActivity.Companion.open(getActivity(), 1);
        } else {
            OfficialAnnounceListActivity.Companion.open(getActivity(), 2);
        }

    }
}
