/*
 * Adds no behavior to the SDK's PushService and only provides that service under this class name.
 */
package com.renlevel.huayuancrm.common.push;

import com.igexin.sdk.PushService;

public class GeTuiPushService extends PushService {

    public GeTuiPushService() {
    }
}
