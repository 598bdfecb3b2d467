/*
 * Receives results from the WeChat app through the SDK's handleIntent and routes them onward.
 * Requests go to the handler registered in WXAPIEvent. A successful share shows a toast, reaches
 * that handler and posts a ShareEvent. A successful login posts a WxEnvent carrying the auth code.
 * The activity finishes after every response.
 */
package com.renlevel.huayuancrm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.ui.live.bean.ShareEvent;
import com.renlevel.huayuancrm.ui.login.WxEnvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    private WXAPIEvent wxapiEventHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxapiEventHandler = WXAPIEvent.getInstance();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this delivery rather than the
        // one that created the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // Both null checks matter because a handler may never have been registered, in which case
        // the request is simply dropped.
        if (wxapiEventHandler != null && wxapiEventHandler.getWxapiEventHandler() != null) {
            wxapiEventHandler.getWxapiEventHandler().onReq(req);
        }
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Only errCode 0 is treated as success; failed or cancelled shares and logins skip all
        // notification and go straight to finish.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (resp.errCode == 0) {
                ToastUtil.show("分享成功");
                if (wxapiEventHandler != null && wxapiEventHandler.getWxapiEventHandler() != null) {
                    wxapiEventHandler.getWxapiEventHandler().onResp(resp);
                }
                EventBus.getDefault().post(new ShareEvent());
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == 0) {
                // The cast holds because COMMAND_SENDAUTH responses are SendAuth.Resp; the code is
                // posted on the default EventBus for WxEnvent subscribers.
                String code = ((SendAuth.Resp) resp).code;
                EventBus.getDefault().post(new WxEnvent(code));
            }
        }

        if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            String tag = ((WXLaunchMiniProgram.Resp) resp).extMsg;
        }

        finish();
    }


}
