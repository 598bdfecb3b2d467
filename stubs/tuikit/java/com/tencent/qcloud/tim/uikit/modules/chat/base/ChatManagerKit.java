/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.IMStore;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/** Sends messages into the current chat; subclasses hold the chat for one conversation type. */
public abstract class ChatManagerKit {
    private static final String MODULE = "ChatManagerKit";

    protected abstract ChatInfo getCurrentChatInfo();

    /** Sends the message's IM message to the current chat; the callback gets the MessageInfo on success. */
    public void sendMessage(final MessageInfo message, boolean retry, final IUIKitCallBack callBack) {
        // The retry flag is ignored here, and the message is not put into any list before sending;
        // TUIKit's ChatManagerKit uses retry to resend a message already shown in the chat.
        ChatInfo info = getCurrentChatInfo();
        TIMMessage msg = message == null ? null : message.getTIMMessage();
        if (info == null || msg == null) {
            final String why = info == null ? "no current chat" : "message is empty";
            if (callBack != null) {
                IMStore.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(MODULE, IMStore.ERR_INVALID_PARAMETERS, why);
                    }
                });
            }
            return;
        }
        TIMConversation conversation = TIMManager.getInstance().getConversation(info.getType(), info.getId());
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(MODULE, code, desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage sent) {
                if (callBack != null) {
                    callBack.onSuccess(message);
                }
            }
        });
    }
}
