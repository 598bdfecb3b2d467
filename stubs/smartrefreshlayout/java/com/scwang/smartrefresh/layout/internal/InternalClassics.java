// Stand-in for SmartRefreshLayout 1.x internal classic header/footer base: a centred row with a
// spinner and a status text, which the SmartRefreshLayout stand-in updates as the pull changes.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds only a spinner and a status text; the library's ClassicsHeader also shows an arrow and a
 * last-update time.
 */
public abstract class InternalClassics extends LinearLayout {
    protected final ProgressBar progress;
    protected final TextView title;

    protected InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float dp = context.getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * dp));
        progress = new ProgressBar(context);
        LayoutParams lp = new LayoutParams((int) (20 * dp), (int) (20 * dp));
        lp.rightMargin = (int) (10 * dp);
        progress.setVisibility(View.GONE);
        addView(progress, lp);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setTextColor(Color.parseColor("#666666"));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the text for the current pull state; busy shows the spinner beside it. */
    public void showState(CharSequence text, boolean busy) {
        title.setText(text);
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
    }
}
