/*
 * Shows a loading dialog with a message, sized to half the screen width, and tracks it in a static
 * field so that hide() and isShow() can reach it from anywhere. The Activity variant cannot be
 * cancelled by the user. The Context variant can be closed with back or an outside touch.
 */
package com.renlevel.huayuancrm.common.utiles.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renlevel.huayuancrm.R;

/**
 * Keeps one static dialog. The Activity version dismisses the earlier dialog before showing a
 * new one; the Context version overwrites the reference without dismissing the earlier dialog,
 * so hide() only dismisses the latest one.
 */
public class LoadingDialog {
    /**
     * Latest dialog shown by either showDialog; hide() sets it back to null.
     */
    private static Dialog infoDialog;


    /**
     * Shows the default text and returns the new dialog, or the previous one when the activity is
     * null or finishing.
     */
    public static Dialog showDialog(final Activity activity){
        return showDialog(activity,"加载中……");
    }

    /**
     * Wraps the Context version in try/catch, so a failure there, such as a context that is not an
     * Activity, is only printed.
     */
    public static void showDialog(final Context context){
        try {
            showDialog(context,"加载中……");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static Dialog showDialog(final Activity activity,String strContent){
        if (activity==null||activity.isFinishing()) {
            // Returns the earlier dialog unchanged, which may be null, so callers must check it
            // before use.
            return infoDialog;
        }

        View mDialog = View.inflate(activity, R.layout.fragment_progress_dialog, null);
        // The id comes from the player library's R class, so the inflated layout must contain a
        // view with that id or setText throws a NullPointerException.
        TextView tv_title=(TextView) mDialog.findViewById(com.tencent.liteav.demo.player.R.id.tv_title);
        tv_title.setText(strContent);

        try {
            // The earlier dialog's screen may already be gone, and dismissing it then throws.
            hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        infoDialog = new Dialog(activity);
        infoDialog.setContentView(mDialog);
        infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //点击空白是否消失
        infoDialog.show();
        // With both flags false, neither back nor an outside touch closes it, so only hide() does.
        infoDialog.setCanceledOnTouchOutside(false);
        infoDialog.setCancelable(false);
        // 获取屏幕宽、高用
        DisplayMetrics d = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = infoDialog.getWindow().getAttributes();
        // Width is half the screen, so a 1080 px wide display gives 540; the height comes from the
        // layout.
        lp.width = (int) (d.widthPixels * 0.5);
        infoDialog.getWindow().setAttributes(lp);
        try {
            // Looks up the platform title divider by name and makes it transparent. When no such
            // view is found, nothing changes.
            int titleDividerId = activity.getResources().getIdentifier( "android:id/titleDivider", null, null);
            View titleDivider = infoDialog.findViewById(titleDividerId);
            if(null!=titleDivider){
                titleDivider.setBackgroundResource(R.color.transparent);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return infoDialog;
    }
    

    public static void showDialog(final Context context,String strContent){
        // The cast throws for a context that is not an Activity. The one-argument Context overload
        // catches that; this one does not.
        if (context==null||((Activity)context).isFinishing()) {
            return;
        }

        View mDialog = View.inflate(context, R.layout.fragment_progress_dialog, null);
        TextView tv_title=(TextView) mDialog.findViewById(com.tencent.liteav.demo.player.R.id.tv_title);
        tv_title.setText(strContent);

        infoDialog = new Dialog(context);
        infoDialog.setContentView(mDialog);
        infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //点击空白是否消失
        infoDialog.show();
        // A user cancel dismisses the dialog but leaves infoDialog set until hide() runs.
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.setCancelable(true);
        // 获取屏幕宽、高用
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = infoDialog.getWindow().getAttributes();
        lp.width = (int) (d.widthPixels * 0.5);
        infoDialog.getWindow().setAttributes(lp);
        try {
            int titleDividerId = context.getResources().getIdentifier( "android:id/titleDivider", null, null);
            View titleDivider = infoDialog.findViewById(titleDividerId);
            if(null!=titleDivider){
                titleDivider.setBackgroundResource(R.color.transparent);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses and forgets the tracked dialog; with nothing tracked it does nothing.
     */
    public static void hide() {
        if (infoDialog != null) {
            infoDialog.dismiss();
            infoDialog = null;
        }
    }

    /**
     * Returns false after hide() and also when the user has closed the tracked dialog but it is
     * not yet cleared.
     */
    public static boolean isShow() {
        return infoDialog != null && infoDialog.isShowing();
    }
}
