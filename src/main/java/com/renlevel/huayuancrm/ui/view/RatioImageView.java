/*
 * Image view that keeps itself square. After the normal measure it measures again with its width
 * forced onto its height, so grid cells stay square whatever the size of the image they hold.
 */
package com.renlevel.huayuancrm.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height follows its width at a fixed ratio (1:1, square), for photo grid cells.
 */
public class RatioImageView extends AppCompatImageView {

    /** Height divided by width. */
    private static final float RATIO = 1f;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets the parent's constraints settle the width, and the second pass fixes
        // both sides exactly. For example, width 300 gives height round(300 * 1) = 300. When the
        // width comes out 0, the first result stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (width > 0) {
            int height = Math.round(width * RATIO);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
