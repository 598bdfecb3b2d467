/*
 * Common screen base. onCreate records the activity in ActivityTaskManager, and setContentView
 * chains initView then initData, so subclasses have their views before loading data.
 * setupSystemBar turns a colour into status bar settings. On releases before Lollipop it can only
 * make the bar translucent. From Lollipop it paints the bar and picks the icon colour, using the
 * platform flag from Marshmallow on. Before Marshmallow it uses MIUISetStatusBarLightMode, falling
 * back to FlymeSetStatusBarLightMode.
 */
package com.renlevel.huayuancrm.common.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.renlevel.huayuancrm.common.utiles.ActivityTaskManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Base screen under a see-through or coloured status bar; setContentView runs initView and initData. */
public abstract class BaseActivity extends AppCompatActivity {

    /** This screen, for code that needs an activity or a context. */
    protected AppCompatActivity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so code run during super.onCreate already sees mContext.
        mContext = this;
        super.onCreate(savedInstanceState);
        ActivityTaskManager.put(this);
    }

    /** Sets the layout, then lets the screen find its views (initView) and load its data (initData). */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Only the layout-id overload is wrapped; setContentView with a View does not call
        // initView or initData.
        initView();
        initData();
    }

    /** Finds the views of the layout just set and wires them. */
    public abstract void initView();

    /** Loads what the screen shows; runs after initView. */
    public abstract void initData();

    /** A see-through status bar over the layout, with dark icons. */
    public void setupSystemBar() {
        applySystemBar(Color.TRANSPARENT);
    }

    /**
     * A status bar of the given colour over the layout; its icons are dark on a light (or
     * see-through) colour and light on a dark one.
     */
    public void setupSystemBar(@ColorRes int colorRes) {
        applySystemBar(ContextCompat.getColor(this, colorRes));
    }

    private void applySystemBar(int color) {
        Window window = getWindow();
        // Below Lollipop the window cannot colour the status bar, so the colour is ignored and the
        // layout just runs under a translucent bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return;
        }
        // Translucent status has to be off and system bar backgrounds on for setStatusBarColor to
        // have any effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        // An alpha under 0x80 counts as see-through, so TRANSPARENT (alpha 0) gets dark icons. An
        // opaque white (luminance 1.0) also gets dark icons, while an opaque black (luminance 0)
        // gets light ones.
        boolean darkIcons = Color.alpha(color) < 0x80 || ColorUtils.calculateLuminance(color) > 0.5;
        // LAYOUT_FULLSCREEN draws the layout under the status bar; LAYOUT_STABLE keeps the insets
        // steady as bars show and hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkIcons) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        } else {
            // Before 6.0 only MIUI and Flyme can darken the icons.
            if (!MIUISetStatusBarLightMode(window, darkIcons)) {
                // Tried only when the first switch reports false, so at most one of the two
                // switches is applied.
                FlymeSetStatusBarLightMode(window, darkIcons);
            }
        }
        // Replaces the whole system UI visibility value, so flags set earlier on the decor view
        // are cleared; below Marshmallow the icon colour comes only from the switch above.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * MIUI's own switch for dark status bar text and icons ({@code dark} true) through its window
     * extra flags. Returns false on systems that are not MIUI.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            // On a system without this class, field or method, the lookup throws and the method
            // returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The first argument sets or clears the flags named by the second.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Flyme's own switch for dark status bar icons ({@code dark} true) through the Meizu window
     * attribute flag. Returns false on systems that are not Flyme.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            // Both fields are looked up as declared rather than public, so access is forced before
            // they are read or written.
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // Read with a null receiver, which works only because the flag is a static field.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Sets or clears just that bit: with bit 4 and value 5, dark keeps 5 and light gives
            // 1; other bits stay as they were.
            value = dark ? (value | bit) : (value & ~bit);
            meizuFlags.setInt(lp, value);
            // The changed attributes take effect only once they are written back to the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
