/*
 * SeekBar subclass with no added behaviour; its three constructors delegate to SeekBar so it can
 * be created in code or inflated from XML.
 */
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarProgress extends SeekBar {
    public SeekBarProgress(Context context) {
        super(context);
    }

    public SeekBarProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
