package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Menu cell: an icon with a label under it, centred, clickable as one view.
 * <p>
 * Set up in XML with framework attributes: android:src (icon), android:text (label),
 * android:textSize, android:textColor and android:drawablePadding (gap between icon and label).
 */
public class ImageTextView extends LinearLayout {

    /** obtainStyledAttributes needs the attribute ids in ascending order. */
    private static final int[] ATTRS = sorted(android.R.attr.src, android.R.attr.text,
            android.R.attr.textSize, android.R.attr.textColor, android.R.attr.drawablePadding);

    private final ImageView imageView;
    private final TextView textView;

    public ImageTextView(Context context) {
        this(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTextColor(Color.parseColor("#333333"));

        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            Drawable icon = a.getDrawable(index(android.R.attr.src));
            if (icon != null) {
                imageView.setImageDrawable(icon);
            }
            CharSequence text = a.getText(index(android.R.attr.text));
            if (text != null) {
                textView.setText(text);
            }
            int textSize = a.getDimensionPixelSize(index(android.R.attr.textSize), -1);
            if (textSize > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            ColorStateList color = a.getColorStateList(index(android.R.attr.textColor));
            if (color != null) {
                textView.setTextColor(color);
            }
            gap = a.getDimensionPixelSize(index(android.R.attr.drawablePadding), gap);
            a.recycle();
        }

        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = gap;
        addView(textView, textParams);
    }

    private static int[] sorted(int... ids) {
        int[] copy = ids.clone();
        Arrays.sort(copy);
        return copy;
    }

    private static int index(int attr) {
        return Arrays.binarySearch(ATTRS, attr);
    }
}
