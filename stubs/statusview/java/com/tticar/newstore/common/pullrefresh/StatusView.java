// Stand-in for StatusView (com.tticar.newstore): an overlay FrameLayout with a subclass-supplied
// layout that shows a loading, empty or error state over the content, and hides itself (content
// state) on finish(); in the empty/error states a tap calls the refresh listener.
package com.tticar.newstore.common.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class StatusView extends FrameLayout {
    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private int state = STATE_CONTENT;
    private boolean initialised;
    private OnClickListener refreshListener;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((state == STATE_EMPTY || state == STATE_ERROR) && refreshListener != null) {
                    refreshListener.onClick(v);
                }
            }
        });
    }

    /** The layout inflated into this view, holding the loading / empty / error widgets. */
    protected abstract int getContentResource();

    /** Inflates the layout; subclasses look their widgets up after calling this. */
    protected void init(Context context) {
        LayoutInflater.from(context).inflate(getContentResource(), this, true);
    }

    // init runs once construction is complete (not from the constructor), so a subclass's own
    // fields are already initialised when its init override runs.
    private void ensureInit() {
        if (!initialised) {
            initialised = true;
            init(getContext());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureInit();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureInit();
    }

    private void enter(int newState) {
        ensureInit();
        state = newState;
        setVisibility(VISIBLE);
    }

    public void showLoading() {
        enter(STATE_LOADING);
    }

    public void showEmpty(int resource, String text) {
        enter(STATE_EMPTY);
    }

    public void showError(Throwable throwable) {
        enter(STATE_ERROR);
    }

    /** Listener for a tap on this view while it shows the empty or error state. */
    public void refresh(OnClickListener l) {
        ensureInit();
        refreshListener = l;
    }

    /** Loading is over: hides this view so the content shows. */
    public void finish() {
        state = STATE_CONTENT;
        setVisibility(GONE);
    }
}
