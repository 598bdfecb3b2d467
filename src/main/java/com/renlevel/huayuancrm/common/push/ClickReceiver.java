/*
 * Broadcast receiver that unwraps the activity intent IntentUtil packs into a notification and
 * starts it, unless the broadcast carries noClick.
 */
package com.renlevel.huayuancrm.common.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 点击通知后启动携带的 realIntent.
 */
public class ClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("noClick", false)) return;
        Intent realIntent = intent.getParcelableExtra("realIntent");
        // A receiver has no activity task of its own, so NEW_TASK is required to start an activity
        // from here.
        realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(realIntent);
    }
}
