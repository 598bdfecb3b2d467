/*
 * Publishes itself through getInstance, then prepares storage and push in order: MMKV, then
 * FastData, then the PushManager client and its intent service.
 */
package com.renlevel.huayuancrm;

import android.app.Application;

import com.igexin.sdk.PushManager;
import com.renlevel.huayuancrm.common.persistence.FastData;
import com.renlevel.huayuancrm.common.push.GeTuiIntentService;
import com.renlevel.huayuancrm.common.push.GeTuiPushService;
import com.tencent.mmkv.MMKV;

/**
 * The application: opens the key-value stores before any screen reads them and starts the push
 * client.
 */
public class HuaYuanCrmApplication extends Application {

    private static HuaYuanCrmApplication instance;

    public static HuaYuanCrmApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the steps below, so code they run can already reach the application through
        // getInstance.
        instance = this;
        MMKV.initialize(this);
        // Comes after MMKV.initialize, which must run before any MMKV store opens.
        FastData.getInstance();
        PushManager.getInstance().initialize(this, GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
    }
}
