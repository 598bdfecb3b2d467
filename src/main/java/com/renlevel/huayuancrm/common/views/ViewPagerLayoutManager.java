/*
 * A vertical LinearLayoutManager that uses a PagerSnapHelper so the RecyclerView settles on one
 * page at a time, and reports page events to an OnViewPagerListener. When attached to a
 * RecyclerView, it adds the snap helper and a listener that reports each detached child as a
 * released page. onLayoutCompleted fires onInitComplete once for each non-empty data set and
 * records the first page. After that, onScrollStateChanged reports onPageSelected each time
 * scrolling stops on a different page. scrollVerticallyBy records the scroll direction that is
 * passed along when a page is released.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical full-page list (short-video style): one item per screen, a fling snaps to the next page, and an {@link OnViewPagerListener} hears when pages are shown and released.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    private RecyclerView recyclerView;
    /** Sign of the last scroll: positive when moving towards later pages. */
    private int drift;
    /**
     * Says whether onInitComplete has fired for the current data; release and selection events
     * wait until it is true, and an empty layout sets it back to false.
     */
    private boolean initDone;
    /**
     * Last page that was reported or found at start-up; a scroll that settles is reported only
     * when it lands on a different page.
     */
    private int currentPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                    if (listener != null && initDone) {
                        // The first argument is true when the last scroll went towards later
                        // pages, or when there has been no scroll yet (drift 0).
                        listener.onPageRelease(drift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // The snap helper is attached only when no fling listener is set, because
        // SnapHelper.attachToRecyclerView throws if one already exists.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
        // Removes the snap helper only when it belongs to the RecyclerView this manager was
        // attached to.
        if (view.getOnFlingListener() != null && recyclerView == view) {
            snapHelper.attachToRecyclerView(null);
        }
        recyclerView = null;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (getItemCount() == 0) {
            // Emptied (e.g. a refresh cleared the data): the next filled layout is a new start.
            initDone = false;
            currentPosition = RecyclerView.NO_POSITION;
            return;
        }
        // Waits until at least one child is laid out, so currentPagePosition has a view to read.
        if (!initDone && getChildCount() > 0) {
            initDone = true;
            currentPosition = currentPagePosition();
            if (listener != null) {
                listener.onInitComplete();
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || !initDone) {
            return;
        }
        int position = currentPagePosition();
        // NO_POSITION is ignored, and a drag that snaps back to the same page reports nothing. The
        // second argument marks the last item, e.g. position 9 of 10.
        if (position != RecyclerView.NO_POSITION && position != currentPosition) {
            currentPosition = position;
            if (listener != null) {
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before scrolling; in this non-reversed vertical layout, a positive dy moves
        // towards later items.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /** Position of the page that fills the screen (the snap target), or NO_POSITION. */
    private int currentPagePosition() {
        View snapView = snapHelper.findSnapView(this);
        // If the snap helper finds no view, the first attached child is used instead.
        if (snapView == null && getChildCount() > 0) {
            snapView = getChildAt(0);
        }
        return snapView == null ? RecyclerView.NO_POSITION : getPosition(snapView);
    }
}
