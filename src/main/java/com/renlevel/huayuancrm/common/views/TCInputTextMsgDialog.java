/*
 * Narrows the inherited input dialog to one callback: the base class calls onSend, and this passes
 * the message and the barrage flag on to the OnTextSendListener that was set last.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;

import androidx.annotation.StyleRes;

/**
 * Live-room chat input: a bottom bar with a barrage (danmu) switch that sends the typed message to the listener.
 */
public class TCInputTextMsgDialog extends BaseInputTextMsgDialog {

    /** Receives each sent message and whether the barrage switch was on. */
    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }

    private OnTextSendListener mOnTextSendListener;

    public TCInputTextMsgDialog(Context context, @StyleRes int theme, String hint) {
        super(context, theme, hint, true);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    @Override
    protected void onSend(String msg, boolean barrage) {
        // With no listener set, the message is dropped.
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg, barrage);
        }
    }
}
