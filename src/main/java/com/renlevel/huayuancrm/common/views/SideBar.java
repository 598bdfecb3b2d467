/*
 * Draws the index letters in equal cells down the padded height and maps a touch's y position to
 * one of those cells. Every down and move event becomes an index that is passed to select, which
 * reports and shows the letter only when the index differs from the last one, so a slide reports
 * each letter once. Lifting or cancelling clears the highlight and hides the overlay. choose is
 * shared by drawing and touch: onDraw colours and bolds the letter at that index.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A–Z (+ "#") index bar: touching or sliding over a letter reports it and shows it in an optional overlay TextView.
 */
public class SideBar extends View {

    /** Letters drawn top to bottom; "#" collects entries that do not start with A–Z. */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /** Told which letter is under the finger each time it changes. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final int TEXT_COLOR = Color.parseColor("#666666");
    private static final int TEXT_COLOR_SELECTED = Color.parseColor("#3399FF");
    private static final int PRESSED_BACKGROUND = Color.parseColor("#22000000");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView overlay;
    /**
     * Index of the highlighted letter, or -1 while the bar is not touched.
     */
    private int choose = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels for the screen's density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** The view that shows the current letter large while the bar is touched; hidden otherwise. */
    public void setTextView(TextView textView) {
        this.overlay = textView;
        if (overlay != null) {
            overlay.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // Example: 540 pixels of inner height over 27 letters gives 20-pixel cells.
        float cellHeight = height / (float) LETTERS.length;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // ascent is negative, so this puts the glyph's vertical middle at the cell centre: with a
        // 20-pixel cell, ascent -11 and descent 3, the baseline sits 14 pixels into the cell.
        float baselineOffset = cellHeight / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean selected = i == choose;
            paint.setColor(selected ? TEXT_COLOR_SELECTED : TEXT_COLOR);
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + cellHeight * i + baselineOffset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With 20-pixel cells, a touch 45 pixels below the top padding gives (int) 2.25 = 2, the
        // letter C.
        int index = height <= 0 ? -1
                : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // The clamp keeps a finger that slides above or below the bar on A or #.
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setBackgroundColor(PRESSED_BACKGROUND);
                select(index);
                // Consuming the down event is what makes the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                select(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                // Resetting choose lets the next touch report its letter again, even when it is
                // the same letter.
                choose = -1;
                if (overlay != null) {
                    overlay.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void select(int index) {
        if (index == choose) {
            return;
        }
        choose = index;
        String letter = LETTERS[index];
        if (listener != null) {
            listener.onTouchingLetterChanged(letter);
        }
        if (overlay != null) {
            overlay.setText(letter);
            overlay.setVisibility(View.VISIBLE);
        }
        invalidate();
    }
}
