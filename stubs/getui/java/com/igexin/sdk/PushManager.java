// Stand-in for GeTui's PushManager: records the app's push service classes; the client id stays
// null until a client id event reaches the GTIntentService (there is no GeTui server here, so
// nothing registers on its own), and feedback is never sent.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> pushServiceClass;
    private Class<? extends GTIntentService> intentServiceClass;
    private volatile String clientId;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<? extends Service> userPushService) {
        pushServiceClass = userPushService;
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> userIntentService) {
        intentServiceClass = userIntentService;
    }

    /** The GeTui client id, or null while this device is not registered. */
    public String getClientid(Context context) {
        return clientId;
    }

    void onRegistered(String cid) {
        clientId = cid;
    }

    /** Reports the action on a received message; always false: there is no GeTui server to send to. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        Log.i("PushManager", "feedback " + actionid + " for task " + taskid + " / message " + messageid
                + " not sent: no GeTui connection");
        return false;
    }
}
