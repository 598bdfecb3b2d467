package com.renlevel.huayuancrm.common.views;

import android.content.Context;

import androidx.annotation.StyleRes;

/**
 * Comment input for posts, articles and videos: a bottom bar that sends the typed comment to the listener (comments have no barrage switch, so the flag is always false).
 */
public class DynamicInfoTextMsgDialog extends BaseInputTextMsgDialog {

    /** Receives each sent comment; tanmuOpen is false, comments are never barrage messages. */
    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    private OnTextSendListener mOnTextSendListener;

    public DynamicInfoTextMsgDialog(Context context, @StyleRes int theme, String hint) {
        super(context, theme, hint, false);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    protected void onSend(String msg, boolean barrage) {
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, barrage);
        }
    }
}
