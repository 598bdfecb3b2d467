/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of a chat, oldest first: a text message shows its text (faces as their codes),
 * an image or sound message a placeholder, and a custom message whatever the custom draw listener
 * puts into its row. The user's own messages stand at the end side. A message added twice (the
 * send callback and the new-message listener both hand it over) is shown once.
 */
public class MessageLayout extends RecyclerView {
    /**
     * Holds only messages handed to addMessage: scrolling to the top loads no older history here,
     * unlike TUIKit's MessageLayout, which asks a load-more handler.
     */
    private final List<MessageInfo> messages = new ArrayList<>();
    private IOnCustomMessageDrawListener customDraw;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        manager.setStackFromEnd(true);
        setLayoutManager(manager);
        setAdapter(new Adapter<Row>() {
            @Override
            public Row onCreateViewHolder(ViewGroup parent, int viewType) {
                return new Row(parent.getContext());
            }

            @Override
            public void onBindViewHolder(Row holder, int position) {
                holder.bind(messages.get(position));
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customDraw = listener;
        getAdapter().notifyDataSetChanged();
    }

    /** Adds a message at the end (ignored when it is null or already shown). */
    public void addMessage(MessageInfo info) {
        TIMMessage msg = info == null ? null : info.getTIMMessage();
        if (msg == null) {
            return;
        }
        for (MessageInfo each : messages) {
            if (each.getTIMMessage() == msg) {
                return;
            }
        }
        messages.add(info);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }

    /** The messages shown, oldest first. */
    public List<MessageInfo> getMessages() {
        return new ArrayList<>(messages);
    }

    private final class Row extends ViewHolder implements ICustomMessageViewGroup {
        private final LinearLayout content;

        Row(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind(MessageInfo info) {
            ((LinearLayout) itemView).setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            content.removeAllViews();
            TIMElem elem = info.getTIMMessage().getElement(0);
            if (elem instanceof V2TIMTextElem) {
                TextView text = new TextView(itemView.getContext());
                FaceManager.handlerEmojiText(text, ((V2TIMTextElem) elem).getText(), false);
                addMessageContentView(text);
            } else if (elem != null && elem.getType() == TIMElemType.Custom) {
                if (customDraw != null) {
                    customDraw.onDraw(this, info);
                }
            } else if (elem != null) {
                TextView text = new TextView(itemView.getContext());
                text.setText(elem.getType() == TIMElemType.Image ? "[图片]" : "[语音]");
                addMessageContentView(text);
            }
        }

        @Override
        public void addMessageContentView(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            content.addView(view);
        }
    }
}
