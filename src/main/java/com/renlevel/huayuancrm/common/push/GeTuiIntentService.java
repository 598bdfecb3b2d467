/*
 * Receives callbacks from the Getui push SDK and turns pass-through messages into local
 * notifications. Each delivered message is acknowledged to the SDK and decoded as JSON. When the
 * message carries a nested payload string, its title, content and type go to
 * IntentUtil.NotificationIntent. Client id, process id, command results and notification clicks
 * are only logged, and the remaining callbacks do nothing.
 */
package com.renlevel.huayuancrm.common.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {

    /**
     * Public no-argument constructor, which Android uses to instantiate services.
     */
    public GeTuiIntentService() {
    }


    @Override
    public void onReceiveServicePid(Context context, int pid) {
        System.out.println("onReceiveServicePid" + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("intentSer", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        if (payload == null) {
            Log.e("intentSer", "receiver payload = null");
        } else {
            // Bytes are decoded with the platform's default charset.
            String data = new String(payload);
            Log.d("intentSer", "GTCmdMessage"+ data);
            try {

                // Expects the keys title, content and payload; optString returns an empty string
                // for a missing key, so absent fields do not throw.
                JSONObject jsonObject = new JSONObject(data);
                String title = jsonObject.optString("title");
                String content = jsonObject.optString("content");
                // The payload value is itself JSON text, parsed a second time below to read its
                // type.
                String payload1 = jsonObject.optString("payload");
                if (!TextUtils.isEmpty(payload1)){
                    JSONObject jsonObject1 = new JSONObject(payload1);
                    String type = jsonObject1.optString("type");
                    // The nested type is passed as jumpTo and the raw nested JSON as param, with
                    // no LiveOpenBean.
                    IntentUtil.NotificationIntent(context,title,content,type,payload1,null);
                }

            }catch (Exception e) {
                // Malformed JSON in either layer lands here, so no notification is posted for that
                // message.
                e.printStackTrace();
                Log.e("intentSer", "e.printStackTrace() = null"+ e);

            }
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        String packageName = cmdMessage.getPkgName();
        Log.d("intentSer", "onReceiveCommandResult -> " + cmdMessage);
        int action = cmdMessage.getAction();
        // 10010: 绑定别名结果
        if (action == 10010) {
            // The cast relies on the SDK delivering a BindAliasCmdMessage for this action.
            BindAliasCmdMessage bindAliasCmdMessage = (BindAliasCmdMessage) cmdMessage;
            Log.d("intentSer", "bind alias result sn = " + bindAliasCmdMessage.getSn() + ", code = " + bindAliasCmdMessage.getCode());

        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
        // Arrivals of SDK-displayed notifications are not handled; only an empty line is printed.
        System.out.println("");
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
        Log.d("intentSer", "GTCmdMessage1"+ gtNotificationMessage);
    }

    /**
     * Online state changes are ignored.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }
}
