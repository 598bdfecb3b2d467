/*
 * Wraps Huawei Mobile Services push. It fetches the device push token on a background thread,
 * keeps the token in one shared instance, and turns push messaging on once a token arrives.
 * getToken returns an empty string until that fetch has stored a non-empty token. Callers must
 * therefore call getHMSPushToken first and read the token later.
 */
package com.renlevel.huayuancrm.common.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;

public class HMSPushHelper {

    /**
     * Created lazily by getInstance and shared by every later caller.
     */
    private static HMSPushHelper instance;

    private boolean isUseHMSPush = false;
    /**
     * Empty until a fetch succeeds; it is written from the worker thread in getHMSPushToken.
     */
    private String HmsToken = "";

    private HMSPushHelper() {

    }

    public static HMSPushHelper getInstance() {
        if (instance == null) {
            instance = new HMSPushHelper();
        }
        return instance;
    }


    /**
     * turnOnPush completes asynchronously, and the listener only logs the outcome, so a failure
     * never reaches the caller.
     */
    public void initHMSAgent(Context application) {
        HmsMessaging.getInstance(application).turnOnPush()
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Log.i("HWHMSPush", "turnOnPush Complete");
                        } else {
                            Log.e("HWHMSPush",
                                    "turnOnPush failed: ret=" + task.getException().getMessage());
                        }
                    }
                });
    }


    public String getToken() {
        return HmsToken;
    }

    public void getHMSPushToken(Context context) {

        // Runs on a new thread so the blocking token request does not hold up the caller's thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    // read from agconnect-services.json
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                    Log.i("HWHMSPush", "get token:" + token);
                    // Push is enabled only after a non-empty token is received; an empty result
                    // leaves the stored token unchanged.
                    if (!TextUtils.isEmpty(token)) {
                        Log.i("HWHMSPush", "get token:" + token);
                        HMSPushHelper.this.HmsToken = token;
                        HMSPushHelper.this.initHMSAgent(context);
                    }
                } catch (ApiException e) {
                    // Logging is the only handling, so any earlier token stays as it was and push
                    // is not turned on.
                    Log.i("HWHMSPush", "get token:" + e);
                }
            }
        }.start();
    }


}
