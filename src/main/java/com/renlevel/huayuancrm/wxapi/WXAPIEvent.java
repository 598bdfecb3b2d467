/*
 * Holds one process-wide WXAPIEventHandler that WXEntryActivity reads when WeChat SDK callbacks
 * arrive; callers must register it through setWxapiEventHandler beforehand.
 */
package com.renlevel.huayuancrm.wxapi;

public class WXAPIEvent {

    private static WXAPIEvent mInstance;
    private WXAPIEventHandler wxapiEventHandler;

    public static WXAPIEvent getInstance() {
        if (mInstance == null) mInstance = new WXAPIEvent();
        return mInstance;
    }

    public void setWxapiEventHandler(WXAPIEventHandler wxapiEventHandler) {
        this.wxapiEventHandler = wxapiEventHandler;
    }

    public WXAPIEventHandler getWxapiEventHandler() {
        return wxapiEventHandler;
    }
}
