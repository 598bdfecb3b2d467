/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

/** A group chat: a ChatInfo of type Group whose id is the group id. */
public class GroupInfo extends ChatInfo {
    /**
     * Carries no member list, owner or notice, unlike TUIKit's GroupInfo.
     */
    public GroupInfo() {
        setType(TIMConversationType.Group);
    }
}
