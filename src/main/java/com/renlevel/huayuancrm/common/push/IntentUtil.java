/*
 * Posts a local notification with the given title and text; tapping it goes through ClickReceiver
 * and starts HomeActivity as a fresh task. A number built from the current time serves both as the
 * notification id and as the PendingIntent request code. On Android O or later, the notification
 * is posted on a high-importance channel created on every call.
 */
package com.renlevel.huayuancrm.common.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.format.Time;

import com.renlevel.huayuancrm.R;
import com.renlevel.huayuancrm.ui.home.HomeActivity;
import com.renlevel.huayuancrm.ui.live.bean.LiveOpenBean;

public class IntentUtil {


    /**
     * Builds one notification per call and posts it immediately through the system
     * NotificationManager.
     */
    public static void NotificationIntent(Context context,String title,String text,String jumpTo,String param,LiveOpenBean result){


        NotificationManager manager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Time t=new Time(); //用当前时间生成通知 id
        t.setToNow(); // 取得系统时间。
        int dat = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;

        // Concatenates day of month, hour, minute and second without padding. For day 5 at 9:07:03
        // this gives "5"+"9"+"7"+"3", or 5973. The largest possible text, 31235959, still fits in
        // an int.
        int id= Integer.valueOf(String.valueOf(dat)+String.valueOf(hour)+String.valueOf(minute)+String.valueOf(second));
        // Channel suffix, so the channel id is always channel_1 and its name channel_name_1.
        int mId=1;
        Intent[] intent = {new Intent()};
        Intent intent_r = new Intent(context, ClickReceiver.class);
        intent[0] = new Intent(context, HomeActivity.class);
        // This extra rides on the HomeActivity intent, not on the broadcast, so ClickReceiver
        // still launches it.
        intent[0].putExtra("noClick", true);

        // CLEAR_TASK combined with NEW_TASK clears the app's existing task and starts HomeActivity
        // as its new root.
        intent[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pintent = null;
        try {
            // The activity intent travels as a Parcelable extra that ClickReceiver unpacks and
            // starts.
            intent_r.putExtra("realIntent", intent[0]);
            // Using the time-based id as the request code keeps PendingIntents from different
            // seconds distinct rather than reusing one. Any exception here leaves pintent null,
            // and the notification is then posted with no tap action.
            pintent = PendingIntent.getBroadcast(context, id, intent_r, 0);
        }catch (Exception e){
        }


        Notification notification=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String push_channel_id = "channel_"+mId;
            String push_channel_name = "channel_name_"+mId;


            // Creating channel_1 on every call is allowed; for an existing id, the system keeps
            // the channel's current importance.
            NotificationChannel channel = new NotificationChannel(push_channel_id,push_channel_name,
                    NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);

            notification = new Notification.Builder(context,push_channel_id)
                    .setAutoCancel(true)
                    .setTicker(title)//被接收时，抬头显示的通知文字内容（图标左边的文字）
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher))//下拉显示的大图标
                    .setContentTitle(title)//标题
                    .setContentText(text)//下拉通知啦内容
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pintent)
                    .setDefaults(Notification.DEFAULT_ALL).getNotification();

            // Posting with the id of an earlier notification replaces that notification.
            manager.notify(id,notification);
        }else{
            // Builder without a channel for versions before O; DEFAULT_ALL applies the default
            // sound, vibration and lights.
            notification = new Notification.Builder(context)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)  //用户触摸时，自动关闭
                    .setTicker(title)//被接收时，抬头显示的通知文字内容（图标左边的文字）
                    .setSmallIcon(R.mipmap.ic_launcher)//小图标
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher))//下拉显示的大图标
                    .setContentTitle(title)//下拉通知啦内的标题
                    .setContentText(text)//下拉通知啦内容
                    .setWhen(System.currentTimeMillis())//设置该通知发生的时间
                    .setContentIntent(pintent).build()  ;//点击跳转的intent

            manager.notify(id,notification);


        }
    }
}
