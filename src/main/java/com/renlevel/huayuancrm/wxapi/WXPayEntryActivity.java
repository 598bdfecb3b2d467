/*
 * Receives WeChat Pay results through the SDK and turns them into app feedback. Success posts a
 * PayEvent on the default EventBus. Success, failure (-1) and user cancellation (-2) each close
 * the activity and show a toast.
 */
package com.renlevel.huayuancrm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renlevel.huayuancrm.common.utiles.ToastUtil;
import com.renlevel.huayuancrm.ui.my.bean.PayEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // Registers the app ID with the SDK before handleIntent parses the launching intent.
        api.registerApp("YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case 0: {
                EventBus.getDefault().post(new PayEvent());
                finish();
                ToastUtil.show(WXPayEntryActivity.this, "支付成功！");
                break;
            }
            case -1: {
                finish();
                ToastUtil.show(WXPayEntryActivity.this, "支付失败！");
                break;
            }
            case -2: {
                finish();
                ToastUtil.show(WXPayEntryActivity.this, "用户取消了支付！");
                break;
            }
            // Any other error code neither finishes nor shows a toast, so the activity stays on
            // screen.
            default:
                break;
        }
    }


}
