/*
 * Static helpers with no state. Each accepts a null context: it either falls back to system
 * resources or returns without doing anything.
 */
package com.renlevel.huayuancrm.ui.chat.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** View helpers: dp to pixels, closing the soft keyboard, and the status bar height. */
public class ViewUtil {

    /** {@code dip} density-independent pixels in pixels, rounded (the screen density without a context). */
    public static int convertDIP2PX(Context context, int dip) {
        float density = context != null
                ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 is 27.5, rounded to 28 px.
        return Math.round(dip * density);
    }

    /** Hides the soft keyboard that {@code view} (e.g. an input field) brought up. */
    public static void closeInputWindow(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The view's window token ties the request to its window; flags 0 hides the keyboard
            // with no conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the soft keyboard of the screen, whichever of its views has the focus. */
    public static void closeInputWindow(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view supplies the token of the same window.
        closeInputWindow(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /** The height of the system status bar in pixels (24 dp when the system does not say). */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        // Looks up the platform dimen by name at run time; an id of 0 means it was not found.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        // Fallback example: density 3 gives 72 px.
        return Math.round(24 * resources.getDisplayMetrics().density);
    }
}
