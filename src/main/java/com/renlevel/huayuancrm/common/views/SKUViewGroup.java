/*
 * Lays children out as a wrapping flow. onMeasure walks the visible children, starts a new line
 * whenever the next child's margin box would overflow the inner width, and sizes the group to the
 * widest line plus the summed line heights. onLayout repeats the same wrap test against the
 * laid-out width, so its lines match the measured ones when the final width equals the measured
 * width. Both passes cast every child's params to MarginLayoutParams, which the
 * generateLayoutParams and checkLayoutParams overrides guarantee.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout: children are placed left to right and wrap to a new line when the width runs out; child margins are honoured and each line's children are centred vertically.
 */
public class SKUViewGroup extends ViewGroup {

    public SKUViewGroup(Context context) {
        this(context, null);
    }

    public SKUViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SKUViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit every child fits on one line; otherwise the limit is the inner
        // width, e.g. 360 wide with 16 padding each side gives 328.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Nothing is marked as used, so a single child may grow as wide as the whole inner
            // width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 test gives a child wider than the limit a line of its own, with no
            // empty line before it. With a limit of 328, children of 120, 120 and 100 make lines
            // of 240 and 100.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // Under AT_MOST the content size is kept unless it exceeds the bound; under EXACTLY the
        // given size wins.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the content area in the group's own coordinates, matching maxLineWidth in
        // onMeasure.
        int maxRight = r - l - getPaddingRight();
        int count = getChildCount();
        int lineStart = 0;
        int top = getPaddingTop();
        while (lineStart < count) {
            // Find the children of this line and its height, then place them centred in it.
            int lineEnd = lineStart;
            int x = getPaddingLeft();
            int lineHeight = 0;
            while (lineEnd < count) {
                View child = getChildAt(lineEnd);
                if (child.getVisibility() != GONE) {
                    MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                    int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                    // A line's first visible child is always taken, so lineEnd advances on every
                    // pass and the outer loop ends.
                    if (x > getPaddingLeft() && x + childWidth > maxRight) {
                        break;
                    }
                    x += childWidth;
                    lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
                lineEnd++;
            }
            int left = getPaddingLeft();
            for (int i = lineStart; i < lineEnd; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                int slot = ch + lp.topMargin + lp.bottomMargin;
                // The margin box is centred in the line: a 40-high child with 4 top and 4 bottom
                // margin in a 60-high line starts 4 + (60 - 48) / 2 = 10 below the line top.
                int childTop = top + lp.topMargin + (lineHeight - slot) / 2;
                int childLeft = left + lp.leftMargin;
                child.layout(childLeft, childTop, childLeft + cw, childTop + ch);
                left += cw + lp.leftMargin + lp.rightMargin;
            }
            top += lineHeight;
            lineStart = lineEnd;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Plain LayoutParams fail this check, so addView converts them through
        // generateLayoutParams and the casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
