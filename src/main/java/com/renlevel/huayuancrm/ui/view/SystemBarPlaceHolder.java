/*
 * A plain View that, once initHeight is called, resizes itself to the status bar height from
 * ViewUtil, spans the full parent width and takes the given background colour. The first nonzero
 * height measured is kept in a static field shared by every instance. Below KITKAT the view is
 * hidden instead and reports 0.
 */
package com.renlevel.huayuancrm.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.renlevel.huayuancrm.ui.chat.view.ViewUtil;

/**
 * 占据状态栏高度的占位View
 */
public class SystemBarPlaceHolder extends View {
    /**
     * This stays 0 until some call measures a nonzero height; after that it is never overwritten.
     */
    public static int systemBarHeight;

    public SystemBarPlaceHolder(Context context) {
        super(context);
    }

    public SystemBarPlaceHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemBarPlaceHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 初始化View对应Status Bar Height 对应的高度
     */
    public int initHeight(int color) {
        int systemBarHeight = 0;
        // Below API 19 the view is set GONE, and the method returns 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                ViewGroup.LayoutParams lp = getLayoutParams();
                // A view not yet given layout params returns null here, so fresh params are
                // created before the height is set.
                if (lp == null) {
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                systemBarHeight = ViewUtil.getStatusBarHeight(getContext());
                lp.height = systemBarHeight;
                if (SystemBarPlaceHolder.systemBarHeight == 0) {
                    SystemBarPlaceHolder.systemBarHeight = systemBarHeight;
                }
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(lp);
                setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            setVisibility(View.GONE);
        }
        setBackgroundColor(color);
        if (SystemBarPlaceHolder.systemBarHeight == 0) {
            SystemBarPlaceHolder.systemBarHeight = systemBarHeight;
        }
        return systemBarHeight;
    }
    /**
     * Colour 0 has zero alpha, so this form leaves the placeholder transparent.
     */
    public int initHeight() {
        return initHeight(0);
    }

}
