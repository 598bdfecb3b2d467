package com.renlevel.huayuancrm.common.push;

import com.igexin.sdk.PushManager;
import com.renlevel.huayuancrm.HuaYuanCrmApplication;

/**
 * The third-party push token handed to IM for offline push on devices without HMS: the GeTui
 * client id, empty until GeTui has registered the device.
 */
public class ThirdPushTokenMgr {

    private static final ThirdPushTokenMgr INSTANCE = new ThirdPushTokenMgr();

    public static ThirdPushTokenMgr getInstance() {
        return INSTANCE;
    }

    public String getThirdPushToken() {
        String clientId = PushManager.getInstance().getClientid(HuaYuanCrmApplication.getInstance());
        return clientId == null ? "" : clientId;
    }
}
