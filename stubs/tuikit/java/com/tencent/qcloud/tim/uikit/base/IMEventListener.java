/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.base;

/** IM connection events; does nothing unless overridden. */
public abstract class IMEventListener {
    /** The account was logged in on another terminal. */
    public void onForceOffline() {
    }
}
