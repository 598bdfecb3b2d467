// Stand-in for FlutteringLayout (com.king.view): addHeart() floats a small heart up from the bottom
// centre along a random curve, fading out, then removes it.
package com.king.view.flutteringlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.Random;

public class FlutteringLayout extends RelativeLayout {
    private static final int[] COLORS = {
            Color.parseColor("#FF4D6A"), Color.parseColor("#FF9F1C"), Color.parseColor("#2EC4B6"),
            Color.parseColor("#9B5DE5"), Color.parseColor("#F15BB5"), Color.parseColor("#00BBF9")};
    private final Random random = new Random();
    private long duration = 3000;

    public FlutteringLayout(Context context) {
        super(context);
    }

    public FlutteringLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeart() {
        final int size = (int) (28 * getResources().getDisplayMetrics().density);
        final HeartView heart = new HeartView(getContext(), COLORS[random.nextInt(COLORS.length)]);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        final float w = getWidth(), h = getHeight();
        final float sway1 = (random.nextFloat() - 0.5f) * w, sway2 = (random.nextFloat() - 0.5f) * w;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float t = (float) a.getAnimatedValue(), u = 1 - t;
                // quadratic Bezier from the start point, bending through the two sway offsets
                heart.setTranslationX(2 * u * t * sway1 + t * t * sway2 * 0.5f);
                heart.setTranslationY(-t * (h - size));
                heart.setAlpha(1 - t);
                float scale = 0.6f + 0.4f * Math.min(1f, t * 4);
                heart.setScaleX(scale);
                heart.setScaleY(scale);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                removeView(heart);
            }
        });
        animator.start();
    }

    private static final class HeartView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartView(Context context, int color) {
            super(context);
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth(), h = getHeight();
            path.reset();
            path.moveTo(w / 2, h * 0.9f);
            path.cubicTo(-w * 0.1f, h * 0.45f, w * 0.2f, -h * 0.1f, w / 2, h * 0.28f);
            path.cubicTo(w * 0.8f, -h * 0.1f, w * 1.1f, h * 0.45f, w / 2, h * 0.9f);
            canvas.drawPath(path, paint);
        }
    }
}
