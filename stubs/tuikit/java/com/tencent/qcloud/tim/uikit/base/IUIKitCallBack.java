/* Stand-in for Tencent TUIKit (com.tencent.qcloud.tim.uikit), the IM UI kit built on the IM SDK, which cannot load here: plain Android views and helpers over the in-process IM stand-in. */
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
