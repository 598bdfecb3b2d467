/* Stand-in for the Tencent IM SDK V2 API (com.tencent.imsdk.v2), which ships Android native code that cannot load here: an in-process replacement keeping users, conversations and messages in memory (see com.tencent.imsdk.IMStore). */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
