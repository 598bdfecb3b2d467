/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Loads the logged-in user's conversations, newest first, and hands a ConversationProvider to onSuccess. */
    public void loadConversation(final IUIKitCallBack callBack) {
        List<IMStore.Conv> convs = IMStore.conversations();
        if (convs == null) {
            IMStore.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onError("ConversationManagerKit", IMStore.ERR_NOT_LOGGED_IN, IMStore.MSG_NOT_LOGGED_IN);
                }
            });
            return;
        }
        List<ConversationInfo> rows = new ArrayList<>();
        for (IMStore.Conv c : convs) {
            // Rows carry no last message, time or avatar here, unlike TUIKit's ConversationInfo.
            rows.add(new ConversationInfo(c.getPeer(), c.getShowName(),
                    c.getType() == TIMConversationType.Group, c.getUnreadCount()));
        }
        final ConversationProvider provider = new ConversationProvider();
        provider.setDataSource(rows);
        IMStore.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(provider);
            }
        });
    }
}
