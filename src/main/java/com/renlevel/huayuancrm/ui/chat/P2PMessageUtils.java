/*
 * Sends text and custom instant messages to one conversation through the Tencent IM UIKit chat
 * managers. setChatInfo must run first. It decides from the conversation type whether the chat is
 * one-to-one or a group, gives the matching singleton manager the current chat, and records the
 * choice in isGroup, which getChatManager reads on each send. A send wraps a V2TIMMessage in a
 * MessageInfo and passes it to that manager. On success the listener is told on the UI thread, and
 * on failure the error text is shown as a toast.
 */
package com.renlevel.huayuancrm.ui.chat;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class P2PMessageUtils {
    private static final String TAG = "testIm";

    private C2CChatManagerKit mC2CChatManager;
    private GroupChatManagerKit mGroupChatManager;
    /**
     * Defaults to false, so until setChatInfo runs, getChatManager returns mC2CChatManager, which
     * is still null at that point.
     */
    private boolean isGroup = false;
    private OnMessageListener messageListener;

    /** Told about each message once it has been sent. */
    public void setOnMessageListener(OnMessageListener listener) {
        messageListener = listener;
    }

    public void sendTextMessage(String text) {
        // resend is false because each call creates a fresh message.
        sendMessage(messageInfo(createTextMessage(text)), false);
    }

    /** Sends data (JSON the chat's CustomMessageDraw reads) as a custom message. */
    public void sendCustomMessage(String data, String desc) {
        sendMessage(messageInfo(createCustomMessage(data, desc, null)), false);
    }

    private static MessageInfo messageInfo(V2TIMMessage message) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(message);
        return info;
    }

    /**
     * A null chatInfo leaves the previous chat and manager choice in place; every type other than
     * C2C is treated as a group.
     */
    public void setChatInfo(final ChatInfo chatInfo) {
        if (chatInfo != null) {
            if (chatInfo.getType() == TIMConversationType.C2C) {
                isGroup = false;
            } else {
                isGroup = true;
            }
            if (isGroup) {
                mGroupChatManager = GroupChatManagerKit.getInstance();
                // The group manager gets a new GroupInfo carrying only the id and chat name copied
                // from chatInfo, not chatInfo itself.
                GroupInfo gInfo = new GroupInfo();
                gInfo.setId(chatInfo.getId());
                gInfo.setChatName(chatInfo.getChatName());
                mGroupChatManager.setCurrentChatInfo(gInfo);
            } else {
                mC2CChatManager = C2CChatManagerKit.getInstance();
                mC2CChatManager.setCurrentChatInfo(chatInfo);
            }
        }
    }


    private static V2TIMMessage createTextMessage(String text) {
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(text);

        return v2TIMMessage;
    }

    private static V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage v2TIMMessage =
                V2TIMManager.getMessageManager().createImageMessage(imagePath);
        return v2TIMMessage;
    }

    private static V2TIMMessage createVoiceMessage(String voicePath, int duration) {
        // The caller passes milliseconds and the SDK receives whole seconds, so integer division
        // truncates: 2500 becomes 2.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createSoundMessage(voicePath, duration / 1000);
        return v2TIMMessage;
    }

    public static V2TIMMessage createCustomMessage(String data, String desc, byte[] extension) {
        // getBytes() encodes with the platform default charset.
        byte[] bytes = data.getBytes();
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(bytes, desc, extension);
        return v2TIMMessage;
    }


    public ChatManagerKit getChatManager() {
        return isGroup ? mGroupChatManager : mC2CChatManager;
    }

    public void sendMessage(final MessageInfo info, boolean resend) {
        // Precondition: setChatInfo must have run for this chat type, or getChatManager returns
        // null here.
        getChatManager().sendMessage(info, resend, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The result is posted to the UI thread so the listener can touch views.
                // messageListener is read when the runnable runs, so a listener set after the send
                // still receives the message.
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (messageListener != null) {
                            messageListener.addMessage(info.getTimMessage());
                        }
                    }
                });
            }

            @Override
            public void onError(String module, final int errCode, final String errMsg) {
                // Only errMsg is shown; module and errCode are not used.
                ToastUtil.toastLongMessage(errMsg);
            }
        });
    }

    public interface OnMessageListener {

        void addMessage(V2TIMMessage timMessage);

        void updateMessageStatus(V2TIMMessage timMessage);
    }
}
