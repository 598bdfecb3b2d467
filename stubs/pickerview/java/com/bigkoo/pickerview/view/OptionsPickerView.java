// Stand-in for Android-PickerView's OptionsPickerView: a bottom dialog with one NumberPicker wheel
// per level (levels 2 and 3 follow the level above); confirm calls the OnOptionsSelectListener
// with the chosen indices.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions options;
    private List<?> level1 = Collections.emptyList();
    private List<?> level2;
    private List<?> level3;
    private int sel1, sel2, sel3;
    private Dialog dialog;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
        sel1 = options.option1;
        sel2 = options.option2;
        sel3 = options.option3;
    }

    // Levels 2 and 3 are lists of lists (per option above, and per option of level 2); they are
    // typed loosely so callers may pass them as plain lists.
    public void setPicker(List<? extends T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<? extends T> options1Items, List<?> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<? extends T> options1Items, List<?> options2Items, List<?> options3Items) {
        level1 = options1Items == null ? Collections.emptyList() : options1Items;
        level2 = options2Items;
        level3 = options3Items;
        if (dialog != null) refreshWheels();
    }

    public void show() {
        if (dialog == null) dialog = createDialog();
        refreshWheels();
        dialog.show();
    }

    // ---- data for the wheels ----

    private List<?> itemsAt(int level) {
        if (level == 1) return level1;
        List<?> l2 = level2 != null && sel1 < level2.size() ? (List<?>) level2.get(sel1) : null;
        if (level == 2) return l2;
        List<?> l3 = level3 != null && sel1 < level3.size() ? (List<?>) level3.get(sel1) : null;
        return l3 != null && sel2 < l3.size() ? (List<?>) l3.get(sel2) : null;
    }

    private String textOf(Object item, String label) {
        String text = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                : String.valueOf(item);
        if (text == null) text = "";
        // The label is always appended to every item's text. Android-PickerView does this only
        // when isCenterLabel is false; otherwise it draws the label once beside the centre item,
        // so this stub ignores that flag.
        return label != null && !label.isEmpty() ? text + label : text;
    }

    private int fill(NumberPicker wheel, List<?> items, int selected, String label) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return 0;
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = textOf(items.get(i), label);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        int value = Math.max(0, Math.min(selected, texts.length - 1));
        wheel.setValue(value);
        wheel.setVisibility(View.VISIBLE);
        return value;
    }

    private void refreshWheels() {
        sel1 = fill(wheel1, itemsAt(1), sel1, options.label1);
        sel2 = fill(wheel2, itemsAt(2), sel2, options.label2);
        sel3 = fill(wheel3, itemsAt(3), sel3, options.label3);
    }

    private void onWheelChanged(int level, int value) {
        if (level == 1) {
            sel1 = value;
            if (options.restoreItem) sel2 = sel3 = 0;
            sel2 = fill(wheel2, itemsAt(2), sel2, options.label2);
            sel3 = fill(wheel3, itemsAt(3), sel3, options.label3);
        } else if (level == 2) {
            sel2 = value;
            if (options.restoreItem) sel3 = 0;
            sel3 = fill(wheel3, itemsAt(3), sel3, options.label3);
        } else {
            sel3 = value;
        }
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(sel1, sel2, sel3);
        }
    }

    // ---- dialog ----

    private NumberPicker newWheel(Context ctx, final int level) {
        NumberPicker wheel = new NumberPicker(ctx);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextColor and setTextSize exist only from API 29. Below that, this stub
        // ignores textColorCenter and textSizeContent, while the library's wheels always apply
        // them.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(options.textColorCenter);
            wheel.setTextSize(options.textSizeContent * ctx.getResources().getDisplayMetrics().scaledDensity);
        }
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onWheelChanged(level, newVal);
            }
        });
        return wheel;
    }

    private TextView titleText(Context ctx, String text, int color) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (15 * ctx.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        return tv;
    }

    private Dialog createDialog() {
        final Context ctx = options.context;
        float dp = ctx.getResources().getDisplayMetrics().density;
        // By default Android-PickerView adds its picker to the activity's decor view and uses a
        // Dialog only when set up as one. This stub always opens a Dialog.
        final Dialog d = new Dialog(ctx);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout outside = new FrameLayout(ctx);
        outside.setBackgroundColor(options.outSideColor);
        // This stub always dismisses on an outside tap. The library does so only while its
        // outside-cancelable option is on, which is the default.
        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        LinearLayout panel = new LinearLayout(ctx);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = titleText(ctx, options.textContentCancel, options.textColorCancel);
        TextView title = titleText(ctx, options.textContentTitle, options.textColorTitle);
        TextView submit = titleText(ctx, options.textContentConfirm, options.textColorConfirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                if (options.optionsSelectListener != null) {
                    options.optionsSelectListener.onOptionsSelect(sel1, sel2, sel3, v);
                }
            }
        });
        int barH = (int) (44 * dp);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barH));
        bar.addView(title, new LinearLayout.LayoutParams(0, barH, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barH));
        panel.addView(bar);
        View divider = new View(ctx);
        // In Android-PickerView, dividerColor colours the wheels' selection lines. This stub uses
        // it only for the line under the title bar.
        divider.setBackgroundColor(options.dividerColor);
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) dp)));

        LinearLayout wheels = new LinearLayout(ctx);
        wheels.setBackgroundColor(options.bgColorWheel);
        wheels.setGravity(Gravity.CENTER);
        wheel1 = newWheel(ctx, 1);
        wheel2 = newWheel(ctx, 2);
        wheel3 = newWheel(ctx, 3);
        for (NumberPicker w : new NumberPicker[]{wheel1, wheel2, wheel3}) {
            wheels.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        panel.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        outside.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        d.setContentView(outside);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setDimAmount(0f);
        }
        return d;
    }
}
