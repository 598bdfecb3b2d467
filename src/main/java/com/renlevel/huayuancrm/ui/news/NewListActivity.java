/*
 * Lists the user's one-to-one chat conversations using the chat kit's conversation layout, plus an
 * extra entry that opens a chat whose id is fetched from the server. initView sets up the title
 * bar and hides the kit's own title. It routes item taps to ChatActivity with the conversation id
 * and title, logs any extras on the launching intent and starts the id request. onResume reloads
 * the conversations each time the screen returns and drops group conversations before handing the
 * list to the adapter.
 */
package com.renlevel.huayuancrm.ui.news;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.screen.common.base.BasePresenterActivity;
import com.android.screen.common.http.Api;
import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.common.utiles.Util;
import com.renlevel.huayuancrm.ui.chat.ui.ChatActivity;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class NewListActivity extends BasePresenterActivity {

    /**
     * Starts this screen with no extras, so chat finds a null bundle on this path and logs nothing
     * about extras.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, NewListActivity.class);
        context.startActivity(intent);
    }


    private ConversationLayout conversation;
    private ConversationListLayout conversationList;

    @Override
    public int getContentView() {
        return R.layout.activity_new_llist;
    }

    @Override
    public void initView(Bundle saveInstanceState) {
        //标题栏并加事件
        Util.setTopLeftClick(getCurrentActivity());
        Util.setTitleCompat(getCurrentActivity(), "我的消息");
        Util.setRightTextVisible(getCurrentActivity(), "联系客服");
        // The kit layout is initialised before its title bar is hidden and its list is fetched
        // from it.
        conversation = findViewById(R.id.conversation);
        conversation.initDefault();
        conversation.getTitleBar().setVisibility(View.GONE);
        conversationList = conversation.getConversationList();
        conversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // 开启聊天详情页面
                ChatActivity.open(getCurrentActivity(), messageInfo.getId(), messageInfo.getTitle());
            }
        });
        // Only logs data from the launching intent; it changes no view or field.
        chat(getIntent());
         // Must be looked up before kfIm runs, because the response callback toggles this view's
         // visibility.
         kfEntry = findViewById(R.id.kfEntry);
        kfEntry.setOnClickListener(v -> {
            // chatId is read at click time, so before the response arrives the chat opens with the
            // empty string.
            ChatActivity.open(getCurrentActivity(),chatId, "客服");
        });
        kfIm();
    }

    /**
     * Stays empty until kfIm receives code 200 with a non-empty kfChatId.
     */
    String chatId = "";
    private View kfEntry;

    /**
     * Requests imkf data and observes on the main thread, which the view changes need. With code
     * 200 and a non-empty kfChatId, the id is stored and the entry is shown. With code 200 and an
     * empty or null id, the entry becomes INVISIBLE and keeps its space. Any other code, or an
     * error, leaves the entry as the layout set it.
     */
    private void kfIm() {
        new Api().getInstanceGson().imkf()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.getCode() == 200) {
                        if (!TextUtils.isEmpty(r.getResult().getKfChatId())) {
                            chatId = r.getResult().getKfChatId();
                            kfEntry.setVisibility(View.VISIBLE);
                        } else {
                            kfEntry.setVisibility(View.INVISIBLE);
                        }

                    }
                }, throwable -> {

                });

    }


    /**
     * Builds an intent URI for this screen with a fixed scheme and CLEAR_TOP and logs it. It then
     * logs the "ext" extra and every extra key with its value; values that are not strings log as
     * null.
     */
    private void chat(Intent intent) {
        Intent newIntent = new Intent(this, NewListActivity.class);
        newIntent.setData(Uri.parse("pushscheme://com.tencent.qcloud.tim/detail"));
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        String intentUri = newIntent.toUri(Intent.URI_INTENT_SCHEME);
        Log.i("HWHMSPush", "intentUri = " + intentUri);
        Bundle bundle = intent.getExtras();
        Log.i("HWHMSPush", "bundle: " + bundle + " intent: " + intent);
        // 推送附带的数据
        if (bundle != null) {
            String data = bundle.getString("ext");
            Log.i("HWHMSPush", "huawei push custom data ext: " + data);

            Set<String> set = bundle.keySet();
            if (set != null) {
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Log.i("HWHMSPush", "oppo push custom data key: " + key + " value: " + bundle.getString(key));
                }
            }
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is rebuilt after returning from a chat.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

                // The success data is cast to ConversationProvider, and its data source is
                // replaced by a filtered copy.
                ConversationProvider provider= (ConversationProvider) data;
                List<ConversationInfo> dataSource = provider.getDataSource();
                List<ConversationInfo> list = new ArrayList<>();
                // 只显示单聊会话
                for (int i = 0; i < dataSource.size(); i++) {
                    if (!dataSource.get(i).isGroup()) {
                        list.add(dataSource.get(i));
                    }
                    Log.d("TAG",dataSource.get(i).toString()+"");
                }

                provider.setDataSource(list);
                // The filtered provider is set on the adapter directly, so group conversations
                // never reach the list.
                conversation.getConversationList().getAdapter().setDataProvider(provider);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure the list keeps whatever it showed before, and only a toast appears.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }
}
