/*
 * A compound view that inflates pull_view into itself and exposes its parts through small
 * delegating methods. Screens set an adapter and a layout manager on the inner RecyclerView and
 * register refresh and load-more listeners on SmartRefreshLayout. They call finishRefresh or
 * finishLoadmore when a request returns. showLoading, showEmpty and showError cover the list with
 * TStatusView, and finishLoading uncovers it.
 */
package com.renlevel.huayuancrm.common.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renlevel.huayuancrm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Pull-to-refresh list (layout pull_view): SmartRefreshLayout + RecyclerView under a loading/empty/error status view. */
public class PullRefreshView extends FrameLayout {

    private final SmartRefreshLayout refreshLayout;
    private final ClassicsHeader header;
    private final RecyclerView recyclerView;
    private final ClassicsFooter footer;
    private final TStatusView statusView;

    /**
     * Only the two-argument constructor is declared, which is the one the layout inflater calls.
     */
    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this FrameLayout as root, so the inflated children become its own and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.pull_view, this, true);
        // Each id has to exist in pull_view; a missing one leaves its final field null, and the
        // first call that uses it fails.
        refreshLayout = findViewById(R.id.refreshLayout);
        header = findViewById(R.id.deliver_header);
        recyclerView = findViewById(R.id.epoxy_recycler);
        footer = findViewById(R.id.classics_footer);
        statusView = findViewById(R.id.tStatusView);
    }

    // ---- the status view ----

    /** Covers the list with the loading state. */
    public void showLoading() {
        // Each show method sets VISIBLE first, so the status view reappears whatever state
        // finishLoading left it in.
        statusView.setVisibility(VISIBLE);
        statusView.showLoading();
    }

    /** Takes the status view away, uncovering the list. */
    public void finishLoading() {
        statusView.finish();
    }

    /** Covers the list with the empty state and this text ("" shows the default text). */
    public void showEmpty(String text) {
        statusView.setVisibility(VISIBLE);
        // A null text is passed on as the empty string.
        statusView.showEmpty(text == null ? "" : text);
    }

    /**
     * Covers the list with the empty state of a kind of list: flag "live", "live2", "shop" or
     * "class" shows that kind's picture and text, any other flag shows {@code text}.
     */
    public void showEmpty(String text, String flag) {
        statusView.setVisibility(VISIBLE);
        // Both arguments are passed on, with null turned into the empty string.
        statusView.showEmpty(text == null ? "" : text, flag == null ? "" : flag);
    }

    /** Covers the list with the error state for this failure (network errors offer a retry). */
    public void showError(Throwable throwable) {
        statusView.setVisibility(VISIBLE);
        // A null throwable is replaced, so the status view always has a failure to show.
        statusView.showError(throwable != null ? throwable : new RuntimeException("unknown error"));
    }

    /** What a tap on the status view's retry does. */
    public void refresh(OnClickListener listener) {
        statusView.refresh(listener);
    }

    // ---- pulling ----

    /** Ends whichever indicator is running: the pull-down refresh or the pull-up load-more. */
    public void finishRefresh() {
        // Calls both finish methods, so one call after any request stops whichever pull started
        // it.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /** Ends the pull-up load-more indicator. */
    public void finishLoadmore() {
        refreshLayout.finishLoadMore();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public void setLoadmoreListener(OnLoadMoreListener listener) {
        refreshLayout.setOnLoadMoreListener(listener);
    }

    public void setEnableRefresh(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setEnableLoadmore(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    /** Background colour of the status view and of the refresh header and footer. */
    public void setColor(@ColorInt int color) {
        statusView.setBackgroundColor(color);
        header.setBackgroundColor(color);
        footer.setBackgroundColor(color);
    }

    // ---- the list ----

    public RecyclerView.LayoutManager getLayoutManager() {
        // Returns whatever the inner RecyclerView holds, which is null until a layout manager has
        // been set.
        return recyclerView.getLayoutManager();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("rawtypes")
    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    /**
     * The raw type lets any adapter through without generic casts; it goes onto the one inner
     * list.
     */
    @SuppressWarnings("rawtypes")
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * Decorations accumulate: each call adds another one rather than replacing the last.
     */
    public void addItemDecoration(@NonNull RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }
}
