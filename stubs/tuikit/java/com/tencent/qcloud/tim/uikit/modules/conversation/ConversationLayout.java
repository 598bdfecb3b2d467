/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

/** A title bar above a conversation list; initDefault lays them out and loads the conversations. */
public class ConversationLayout extends LinearLayout {
    private TextView titleBar;
    private ConversationListLayout conversationList;

    public ConversationLayout(Context context) {
        super(context);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initDefault() {
        if (conversationList == null) {
            setOrientation(VERTICAL);
            // A bare TextView with no title text or buttons, unlike TUIKit's TitleBarLayout.
            titleBar = new TextView(getContext());
            conversationList = new ConversationListLayout(getContext());
            addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(conversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                conversationList.getAdapter().setDataProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });
    }

    /** The title bar; null before initDefault. */
    public View getTitleBar() {
        return titleBar;
    }

    /** The conversation list; null before initDefault. */
    public ConversationListLayout getConversationList() {
        return conversationList;
    }
}
