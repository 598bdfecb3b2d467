/*
 * Keeps one int per calendar field in values, with a NumberPicker only for the fields that are
 * shown. initView sets the range and starting values, and each wheel's listener from createPicker
 * writes its change back into values. Every change then runs refresh, which re-clamps all fields,
 * narrows each wheel to what can still be reached and rebuilds selected, the Calendar that
 * getPickTimer reads. initView must run before any wheel exists or any value is meaningful.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;
import java.util.Locale;

/**
 * Inline date-time picker (wheels for the fields PickerOptions.type switches on: year, month, day, hour, minute, second) kept between PickerOptions.startDate and endDate; getPickTimer() gives the chosen moment in epoch milliseconds.
 */
public class TimePickerOrderView extends LinearLayout {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * Suffixes drawn after each wheel's value, in FIELDS order.
     */
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private Calendar start;
    private Calendar end;
    /** Chosen year, month (0-based), day, hour, minute, second; hidden fields keep startDate's. */
    private final int[] values = new int[FIELDS.length];
    private Calendar selected;

    public TimePickerOrderView(Context context) {
        this(context, null);
    }

    public TimePickerOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimePickerOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Builds the wheels from options: type[i] shows field i; the range is startDate..endDate
     * (either may be null: then 100 years back/ahead of now), and the wheels start at startDate.
     */
    public void initView(PickerOptions options) {
        removeAllViews();
        Calendar now = Calendar.getInstance();
        start = copyOf(options.startDate);
        if (start == null) {
            start = copyOf(now);
            start.add(Calendar.YEAR, -100);
        }
        end = copyOf(options.endDate);
        if (end == null) {
            end = copyOf(now);
            end.add(Calendar.YEAR, 100);
        }
        // Swapping keeps start no later than end, which the clamping in refresh relies on.
        if (end.before(start)) {
            Calendar swap = start;
            start = end;
            end = swap;
        }
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = start.get(FIELDS[i]);
        }

        boolean[] type = options.type;
        for (int i = 0; i < FIELDS.length; i++) {
            // Clearing first drops wheels from an earlier initView call whose field is now hidden.
            pickers[i] = null;
            if (type != null && i < type.length && type[i]) {
                pickers[i] = createPicker(i);
                addView(pickers[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        refresh();
    }

    /** The chosen date and time in epoch milliseconds; 0 before initView. */
    public long getPickTimer() {
        return selected == null ? 0L : selected.getTimeInMillis();
    }

    private NumberPicker createPicker(int level) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // Calendar months run 0 to 11, so the month wheel shows value + 1: a stored 0 appears as
        // 01月.
        final int offset = FIELDS[level] == Calendar.MONTH ? 1 : 0;
        final String pattern = FIELDS[level] == Calendar.YEAR ? "%d%s" : "%02d%s";
        final String unit = UNITS[level];
        picker.setFormatter(value -> String.format(Locale.CHINA, pattern, value + offset, unit));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> {
            // Only this field is stored here; refresh may then change it and the fields below it,
            // e.g. day 31 becomes 30 after a switch to a 30-day month.
            values[level] = newVal;
            refresh();
        });
        return picker;
    }

    /**
     * Clamps the chosen fields, from year down to second, into [start, end] (a field is only
     * bounded by start/end while every field above it equals theirs), updates every wheel's range
     * and rebuilds the selected moment.
     */
    private void refresh() {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            // A field is held to start's value only while every higher field equals start's, and
            // otherwise drops to its natural minimum. With start 2024-03-15, year 2024 keeps the
            // month at 2 (March) or later, but choosing June frees the day down to 1.
            int min = atStart ? start.get(field) : (field == Calendar.DAY_OF_MONTH ? 1 : 0);
            int max = atEnd ? end.get(field) : naturalMax(field);
            int value = Math.max(min, Math.min(max, values[i]));
            values[i] = value;
            atStart = atStart && value == start.get(field);
            atEnd = atEnd && value == end.get(field);

            NumberPicker picker = pickers[i];
            if (picker != null) {
                // The min is lowered first so that the max is never set below the current min,
                // then raised to the real bound.
                picker.setMinValue(Math.min(picker.getMinValue(), min));
                picker.setMaxValue(max);
                picker.setMinValue(min);
                picker.setValue(value);
            }
        }
        selected = Calendar.getInstance();
        // clear zeroes the fields that set leaves alone, such as milliseconds, so the result is
        // exact to the second.
        selected.clear();
        selected.set(values[0], values[1], values[2], values[3], values[4], values[5]);
    }

    /** Largest value of field once the fields above it are fixed (days depend on year and month). */
    private int naturalMax(int field) {
        switch (field) {
            case Calendar.MONTH:
                return 11;
            case Calendar.DAY_OF_MONTH:
                Calendar month = Calendar.getInstance();
                month.clear();
                // The year and month were clamped earlier in this same pass, so the day limit
                // follows the chosen month: February 2024 gives 29.
                month.set(values[0], values[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                // Minute and second.
                return 59;
        }
    }

    private static Calendar copyOf(Calendar calendar) {
        // The clones keep start and end apart from the caller's Calendar objects, which add and
        // the swap would otherwise change.
        return calendar == null ? null : (Calendar) calendar.clone();
    }
}
