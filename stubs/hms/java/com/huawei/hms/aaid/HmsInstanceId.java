// Stand-in for HMS HmsInstanceId: answers as a device without HMS Core does - no push token.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** Empty: no HMS Core here to issue a token. */
    public String getToken(String appId, String scope) throws ApiException {
        return "";
    }
}
