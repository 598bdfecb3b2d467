/*
 * ViewFlipper does the timing and the animation: the constructor sets a 3-second flip interval and
 * a pair of half-second slides, and setViews swaps in a new set of rows.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Vertical ticker: shows the given rows one at a time, each sliding up out of view as the next slides in, every few seconds.
 */
public class UPMarqueeView extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL_MS);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height: 1 is one full height below, -1 one full
     * height above.
     */
    private static Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_MS);
        return animation;
    }

    /**
     * Replaces the rows and restarts from the first; scrolling only runs with more than one row.
     */
    public void setViews(List<View> views) {
        // Flipping stops before the rows are replaced; a null or empty list leaves the ticker
        // blank and stopped.
        stopFlipping();
        removeAllViews();
        if (views == null || views.isEmpty()) {
            return;
        }
        for (View view : views) {
            // A row may still sit in another ticker (e.g. a recycled list holder).
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        setDisplayedChild(0);
        // A single row stays still, with no timer.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
