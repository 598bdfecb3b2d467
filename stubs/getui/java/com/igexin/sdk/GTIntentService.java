// Stand-in for GeTui's GTIntentService: the app subclasses it to receive push events; each Intent
// it is started with carries one event (see the EXTRA_ keys) and is handed to the matching callback.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    public static final String EXTRA_SERVICE_PID = "gt_service_pid";
    public static final String EXTRA_CLIENT_ID = "gt_client_id";
    public static final String EXTRA_TRANSMIT = "gt_transmit";
    public static final String EXTRA_COMMAND = "gt_command";
    public static final String EXTRA_NOTIFICATION_ARRIVED = "gt_notification_arrived";
    public static final String EXTRA_NOTIFICATION_CLICKED = "gt_notification_clicked";
    public static final String EXTRA_ONLINE = "gt_online";

    public GTIntentService() {
        super("GTIntentService");
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        if (intent.hasExtra(EXTRA_SERVICE_PID)) {
            onReceiveServicePid(this, intent.getIntExtra(EXTRA_SERVICE_PID, 0));
        }
        if (intent.hasExtra(EXTRA_CLIENT_ID)) {
            String cid = intent.getStringExtra(EXTRA_CLIENT_ID);
            PushManager.getInstance().onRegistered(cid);
            onReceiveClientId(this, cid);
        }
        if (intent.hasExtra(EXTRA_TRANSMIT)) {
            onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_TRANSMIT));
        }
        if (intent.hasExtra(EXTRA_COMMAND)) {
            onReceiveCommandResult(this, (GTCmdMessage) intent.getSerializableExtra(EXTRA_COMMAND));
        }
        if (intent.hasExtra(EXTRA_NOTIFICATION_ARRIVED)) {
            onNotificationMessageArrived(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_NOTIFICATION_ARRIVED));
        }
        if (intent.hasExtra(EXTRA_NOTIFICATION_CLICKED)) {
            onNotificationMessageClicked(this, (GTNotificationMessage) intent.getSerializableExtra(EXTRA_NOTIFICATION_CLICKED));
        }
        if (intent.hasExtra(EXTRA_ONLINE)) {
            onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
        }
    }
}
