/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;

/** The group chat manager: sends into the group last given to setCurrentChatInfo. */
public class GroupChatManagerKit extends ChatManagerKit {
    private static final GroupChatManagerKit INSTANCE = new GroupChatManagerKit();
    private GroupInfo current;

    public static GroupChatManagerKit getInstance() {
        return INSTANCE;
    }

    public void setCurrentChatInfo(GroupInfo info) {
        current = info;
    }

    @Override
    protected ChatInfo getCurrentChatInfo() {
        return current;
    }
}
