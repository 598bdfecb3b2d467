// Stand-in for com.yxd.imagepickers SystemBarTintManager: on a translucent status bar, places a
// tinted view of status-bar height at the top of the activity's decor view.
package com.yxd.imagepickers.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SystemBarTintManager {
    private static final int DEFAULT_TINT = 0x99000000;
    private final View statusBarTint;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTint = new View(activity);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        lp.gravity = Gravity.TOP;
        statusBarTint.setLayoutParams(lp);
        statusBarTint.setBackgroundColor(DEFAULT_TINT);
        statusBarTint.setVisibility(View.GONE);
        decor.addView(statusBarTint);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTint.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }
}
