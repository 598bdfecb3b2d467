// Stand-in for AndroidPicker's ScreenUtils (cn.qqtheme.framework): screen size in pixels.
package cn.qqtheme.framework.util;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int widthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
