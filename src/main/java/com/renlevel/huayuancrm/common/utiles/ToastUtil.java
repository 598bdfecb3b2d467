package com.renlevel.huayuancrm.common.utiles;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.renlevel.huayuancrm.HuaYuanCrmApplication;

/**
 * Short toasts from any thread: the toast is always shown on the main thread.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String message) {
        show(HuaYuanCrmApplication.getInstance(), message);
    }

    public static void show(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show());
        }
    }
}
