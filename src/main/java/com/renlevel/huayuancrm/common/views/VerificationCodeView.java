/*
 * A numeric EditText that draws one rounded box per code digit instead of its own text, underline
 * and cursor, and puts each entered digit in the centre of its box. The constructor sets the box
 * count from android:maxLength, or 4, and caps the text at that length with a LengthFilter.
 * onTextChanged and onSelectionChanged both push the caret back to the end of the text, so digits
 * always fill the boxes left to right. onTextChanged also tells the listener about the change and
 * repaints. onMeasure and onDraw both size the boxes through boxSize, so the measured height
 * matches the boxes that are drawn.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code input drawn as a row of boxes (4 by default, or android:maxLength): an EditText that takes digits only, whose text is the code, and reports each change and the moment every box is filled.
 */
public class VerificationCodeView extends AppCompatEditText {

    /** onTextChange on every edit; onComplete once the code has as many digits as there are boxes. */
    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    /**
     * Box count used when maxLength is missing, zero or negative.
     */
    private static final int DEFAULT_COUNT = 4;

    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    /**
     * Display density, read once; every dp size here (12dp gap, 56dp box limit, 4dp corners,
     * stroke width) is multiplied by it.
     */
    private final float density;
    /**
     * Always positive once the constructor finishes, but still 0 while the superclass constructor
     * runs; onTextChanged relies on that 0.
     */
    private int count;
    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        int boxes = DEFAULT_COUNT;
        if (attrs != null) {
            // Asks only for android:maxLength, from the XML or the default style, so index 0 of
            // the returned array is that attribute.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength}, defStyleAttr, 0);
            boxes = a.getInt(0, DEFAULT_COUNT);
            a.recycle();
        }
        // For example, maxLength 6 gives six boxes, and maxLength 0 or -1 gives four.
        count = boxes > 0 ? boxes : DEFAULT_COUNT;
        // setFilters replaces every filter, including the one the XML maxLength installed, so this
        // LengthFilter alone caps the text at count characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // With no caret, no selection and no long-press menu, the only edits left are typing and
        // deleting at the end.
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        // Clears the default background so only the boxes from onDraw are visible.
        setBackground(null);

        boxPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one dp wide but never thinner than one pixel.
        boxPaint.setStrokeWidth(Math.max(1f, density));
        digitPaint.setTextAlign(Paint.Align.CENTER);
        digitPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22,
                getResources().getDisplayMetrics()));
        digitPaint.setColor(Color.parseColor("#333333"));
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    /** Clears the code, so input starts again at the first box. */
    public void setEmpty() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs from the superclass constructor too, before this class is set up.
        if (count == 0) {
            return;
        }
        // Any typed text stays at the end, so the next digit always fills the next box.
        if (text != null && getSelectionEnd() != text.length()) {
            setSelection(text.length());
        }
        if (listener != null) {
            String content = text == null ? "" : text.toString();
            listener.onTextChange(this, content);
            // The length filter keeps content from passing count, so equality means every box is
            // filled. Deleting the last digit and typing it again fires onComplete again.
            if (content.length() == count) {
                listener.onComplete(this, content);
            }
        }
        // Repaints so the filled boxes and the highlighted next box follow the new text.
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        CharSequence text = getText();
        // A tap or drag that moves the caret or makes a selection is undone at once, so selStart
        // and selEnd stay at the text length.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A height fixed by the parent is kept. Otherwise the height is one box side plus vertical
        // padding, cut down to an AT_MOST limit. Example: width 360px, density 2, no padding, 4
        // boxes gives (360 − 3·24) / 4 = 72, under the 112px limit, so the height is 72.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) boxSize(getMeasuredWidth()) + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    /** Side of one box: the boxes share the width with gaps between them, up to 56dp each. */
    private float boxSize(int width) {
        // This 12dp gap only limits the box size; onDraw works out the real gap so the row fills
        // the whole width.
        float gap = 12 * density;
        float available = width - getPaddingLeft() - getPaddingRight() - gap * (count - 1);
        // A view too narrow for the gaps gives a negative available width, which is clamped to 0.
        return Math.max(0f, Math.min(56 * density, available / count));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The raw text is not drawn: each digit is drawn in its own box.
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The box side is also limited by the inner height, so a short fixed height makes the
        // boxes smaller.
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(boxSize(getWidth()), innerHeight);
        // Spreads the leftover width evenly between the boxes. Example: inner width 360, side 72,
        // 4 boxes gives (360 − 288) / 3 = 24. A single box gets gap 0, which also avoids dividing
        // by zero.
        float gap = count > 1 ? (innerWidth - size * count) / (count - 1) : 0;
        // Centres the row of boxes vertically in the padded area.
        float top = getPaddingTop() + (innerHeight - size) / 2f;
        CharSequence text = getText();
        int filled = text == null ? 0 : text.length();
        // Pulls the outline in by half the stroke so the whole line stays inside the box's square.
        float inset = boxPaint.getStrokeWidth() / 2f;
        Paint.FontMetrics fm = digitPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            box.set(left + inset, top + inset, left + size - inset, top + size - inset);
            // The box for the next digit is highlighted only while the view has focus; filled
            // boxes are always highlighted.
            boolean current = i == filled && isFocused();
            boxPaint.setColor(current || i < filled ? Color.parseColor("#FF434E") : Color.parseColor("#CCCCCC"));
            canvas.drawRoundRect(box, 4 * density, 4 * density, boxPaint);
            if (i < filled) {
                // ascent is negative and descent positive, so taking their average from centerY
                // puts the glyph's middle on the box centre.
                float baseline = box.centerY() - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), box.centerX(), baseline, digitPaint);
            }
        }
    }
}
