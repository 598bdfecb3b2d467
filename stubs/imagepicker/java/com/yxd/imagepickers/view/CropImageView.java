// Stand-in for com.yxd.imagepickers CropImageView: only its crop-frame Style is used by the app
// (the picker stand-in crops with Bitmap operations).
package com.yxd.imagepickers.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
