/*
 * Adds a horizontal swipe on rows on top of normal list scrolling. onInterceptTouchEvent records
 * where a gesture starts, takes the row under it as flingView, and takes over once the move is
 * clearly horizontal on a row that has a menu. onTouchEvent then drags that row's scrollX between
 * 0 and menuWidth; on release it starts the Scroller towards fully open or fully shut, and
 * computeScroll plays that animation frame by frame. A new touch on another row, or any list drag,
 * snaps the open row shut.
 */
package com.renlevel.huayuancrm.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to uncover a menu: a row that is a ViewGroup with at least two children (content, then the menu) scrolls by the width of its last child; one row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Release speed in pixels per second beyond which the fling's direction decides open or shut,
     * whatever the position.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int touchSlop;
    private final Scroller scroller;
    private final Rect touchFrame = new Rect();
    private VelocityTracker velocityTracker;

    /** The row being dragged or left open, and the width of its menu. */
    private ViewGroup flingView;
    private int menuWidth;
    private float firstX;
    private float firstY;
    private float lastX;
    private boolean isSlide;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        obtainVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    // Stops a settling row where it is, so the new gesture starts from its current
                    // offset.
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                ViewGroup touched = findRowAt((int) x, (int) y);
                // Touching any row other than the open one closes the open one first.
                if (flingView != null && touched != flingView && flingView.getScrollX() != 0) {
                    // flingView still refers to the old row here, because it is replaced only on
                    // the next line.
                    closeMenu();
                }
                flingView = touched;
                menuWidth = menuWidthOf(flingView);
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                float dx = Math.abs(x - firstX);
                float dy = Math.abs(y - firstY);
                // A row without a menu, a move within the touch slop or a mostly vertical move
                // leaves the gesture to RecyclerView; with an 8-pixel slop, dx 30 and dy 10 starts
                // a slide.
                if (menuWidth > 0 && dx > touchSlop && dx > dy) {
                    isSlide = true;
                    // Stops enclosing scrolling parents from taking the gesture while the row is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Outside a slide every event goes to RecyclerView's own scrolling.
        if (!isSlide || flingView == null || menuWidth <= 0) {
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        obtainVelocity(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Moving the finger left raises scrollX: with a 200 menu at scrollX 50, a move
                // from 300 to 260 gives 90. The first move after interception measures from the
                // down position, since lastX was last set there.
                int target = flingView.getScrollX() + (int) (lastX - x);
                target = Math.max(0, Math.min(menuWidth, target));
                flingView.scrollTo(target, 0);
                lastX = x;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000);
                float vx = velocityTracker.getXVelocity();
                int scrollX = flingView.getScrollX();
                boolean open;
                // A negative velocity is a leftward fling, which opens the menu.
                if (vx < -SNAP_VELOCITY) {
                    open = true;
                } else if (vx > SNAP_VELOCITY) {
                    open = false;
                } else {
                    // A slow release snaps to the nearer end: with a 200 menu, scrollX 120 opens
                    // and 90 closes.
                    open = scrollX >= menuWidth / 2;
                }
                int dx = (open ? menuWidth : 0) - scrollX;
                // The rest of the distance animates at 2 ms per pixel, e.g. 80 pixels in 160 ms.
                scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx) * 2);
                invalidate();
                isSlide = false;
                releaseVelocity();
                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; each step moves the row and asks for another frame until the
        // Scroller finishes.
        if (flingView != null && scroller.computeScrollOffset()) {
            flingView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    /** Slides the open row back. */
    private void closeMenu() {
        if (flingView != null && flingView.getScrollX() != 0) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            flingView.scrollTo(0, 0);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A list scroll moves rows under the finger; an open menu would end up on another item.
        if (state == SCROLL_STATE_DRAGGING) {
            closeMenu();
        }
    }

    private ViewGroup findRowAt(int x, int y) {
        // Searching from the last child lets the topmost child win where rows overlap; a hit on a
        // child that is not a ViewGroup gives null, so there is no menu.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            child.getHitRect(touchFrame);
            if (touchFrame.contains(x, y)) {
                return child instanceof ViewGroup ? (ViewGroup) child : null;
            }
        }
        return null;
    }

    private static int menuWidthOf(ViewGroup row) {
        if (row == null || row.getChildCount() < 2) {
            return 0;
        }
        View menu = row.getChildAt(row.getChildCount() - 1);
        // A hidden menu or a row not yet laid out gives 0, which turns sliding off for that row.
        return menu.getVisibility() == GONE ? 0 : menu.getWidth();
    }

    private void obtainVelocity(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            // The tracker goes back to its pool after each gesture and is obtained again on the
            // next event.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
