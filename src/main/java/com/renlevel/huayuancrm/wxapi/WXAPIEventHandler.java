/*
 * Callback contract that WXEntryActivity forwards WeChat requests and successful share responses
 * to.
 */
package com.renlevel.huayuancrm.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface WXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);

}
