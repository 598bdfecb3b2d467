/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit), the short-video UI kit built on the LiteAV native SDK, which cannot load here: its small utility classes, written from how the app calls them. */
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/** Forwards the phone's call state to one listener, so playback can pause during calls. */
public class TelephonyUtil {
    public interface OnTelephoneListener {
        void onRinging();

        void onOffhook();

        void onIdle();
    }

    private static final TelephonyUtil INSTANCE = new TelephonyUtil();
    private OnTelephoneListener listener;
    private PhoneStateListener phoneListener;

    public static TelephonyUtil getInstance() {
        return INSTANCE;
    }

    public void setOnTelephoneListener(OnTelephoneListener listener) {
        this.listener = listener;
    }

    /** Starts listening to call state changes (call on a thread with a Looper). */
    public void initPhoneListener() {
        TelephonyManager tm = telephony();
        if (tm == null || phoneListener != null) {
            return;
        }
        phoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                OnTelephoneListener l = listener;
                if (l == null) {
                    return;
                }
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    l.onRinging();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    l.onOffhook();
                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    l.onIdle();
                }
            }
        };
        tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void uninitPhoneListener() {
        TelephonyManager tm = telephony();
        if (tm != null && phoneListener != null) {
            tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        }
        phoneListener = null;
    }

    private static TelephonyManager telephony() {
        Context context = AppContext.get();
        return context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
