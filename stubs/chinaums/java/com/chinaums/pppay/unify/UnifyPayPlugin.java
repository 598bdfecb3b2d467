// Stand-in for ChinaUMS UnifyPayPlugin (billing): there is no payment app behind it, so every
// request ends unpaid. The app gets no result callback from the plugin (it reloads its bills from
// the server), so the outcome is only shown to the user as "not paid".
package com.chinaums.pppay.unify;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class UnifyPayPlugin {
    private static UnifyPayPlugin instance;
    private final Context context;

    private UnifyPayPlugin(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) instance = new UnifyPayPlugin(context);
        return instance;
    }

    /**
     * Never reads payData and opens no payment app, unlike the library, which hands the order to
     * the channel's payment app.
     */
    public void sendPayRequest(UnifyPayRequest request) {
        String channel = request == null ? null : request.payChannel;
        Log.w("UnifyPayPlugin", "pay request on channel " + channel + " not paid: no payment app");
        Toast.makeText(context, "支付未完成", Toast.LENGTH_SHORT).show();
    }
}
