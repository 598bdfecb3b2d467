// Stand-in for SmartRefreshLayout 1.x: a view group holding a header, one content view and a footer;
// pulling the content down past the header height refreshes, pulling it up loads more.
// (SmartRefreshLayout 2.x is built against the old support library, so it is not used.)
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4, FINISHING = 5;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private View content;
    private int state = IDLE;
    private int offset;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSet;
    private boolean enableAutoLoadMore = true;
    private boolean enableNestedScroll;
    private boolean enableScrollContentWhenLoaded = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private final int touchSlop;
    private float downY;
    private float dragStartY;
    private ValueAnimator animator;
    private RecyclerView watchedList;
    private final RecyclerView.OnScrollListener autoLoad = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (dy > 0 && enableAutoLoadMore && canLoadMore() && !rv.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            // Only srlEnableRefresh, srlEnableLoadMore and srlEnableAutoLoadMore are read here;
            // other srl attributes in the layout XML, such as srlPrimaryColor or
            // srlEnableOverScrollBounce, are ignored, while the library applies them.
            enableRefresh = attrs.getAttributeBooleanValue(NS, "srlEnableRefresh", true);
            if (attrs.getAttributeValue(NS, "srlEnableLoadMore") != null) {
                enableLoadMore = attrs.getAttributeBooleanValue(NS, "srlEnableLoadMore", false);
                loadMoreSet = true;
            }
            enableAutoLoadMore = attrs.getAttributeBooleanValue(NS, "srlEnableAutoLoadMore", true);
        }
    }

    // ---- configuration ----

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        loadMoreSet = true;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Stored only: this stand-in does not take part in nested scrolling. */
    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        enableNestedScroll = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        enableScrollContentWhenLoaded = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSet && listener != null) enableLoadMore = true;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        setOnLoadMoreListener(listener);
        return this;
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            state = FINISHING;
            if (header != null) header.showState(ClassicsHeader.TEXT_FINISH, false);
            animateTo(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (state == LOADING) {
            state = FINISHING;
            if (footer != null) footer.showState(noMoreData ? ClassicsFooter.TEXT_NOTHING : ClassicsFooter.TEXT_FINISH, false);
            View list = findScrollable(content);
            if (enableScrollContentWhenLoaded && list != null && offset < 0) {
                list.scrollBy(0, -offset);
                applyOffset(0);
                state = IDLE;
            } else {
                animateTo(0);
            }
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        finishLoadMore();
        if (footer != null) footer.showState(ClassicsFooter.TEXT_NOTHING, false);
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        noMoreData = false;
        if (footer != null && state == IDLE) footer.showState(ClassicsFooter.TEXT_PULLING, false);
        return this;
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    private void ensureParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            // Only ClassicsHeader and ClassicsFooter children are taken as header and footer in
            // this stub; the library accepts any child that implements its RefreshHeader or
            // RefreshFooter interface.
            if (v instanceof ClassicsHeader) header = (ClassicsHeader) v;
            else if (v instanceof ClassicsFooter) footer = (ClassicsFooter) v;
            else if (content == null || content.getParent() != this) content = v;
        }
        // A missing header or footer always becomes a ClassicsHeader or ClassicsFooter here,
        // whereas the library builds it with the creator set through
        // setDefaultRefreshHeaderCreator or setDefaultRefreshFooterCreator.
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (footer == null) {
            footer = new ClassicsFooter(getContext());
            addView(footer, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        View list = findScrollable(content);
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : null;
        if (rv != watchedList) {
            if (watchedList != null) watchedList.removeOnScrollListener(autoLoad);
            watchedList = rv;
            if (rv != null) rv.addOnScrollListener(autoLoad);
        }
    }

    private static View findScrollable(View v) {
        if (v == null) return null;
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof WebView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findScrollable(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE) continue;
            if (v == header || v == footer) {
                int ws = getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), LayoutParams.MATCH_PARENT);
                v.measure(ws, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChildWithMargins(v, widthSpec, 0, heightSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
                w = Math.max(w, v.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                h = Math.max(h, v.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE) continue;
            int cw = v.getMeasuredWidth(), ch = v.getMeasuredHeight();
            if (v == header) {
                v.layout(left, top - ch, left + cw, top);
            } else if (v == footer) {
                v.layout(left, bottom, left + cw, bottom + ch);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
                int x = left + lp.leftMargin, y = top + lp.topMargin;
                v.layout(x, y, x + cw, y + ch);
            }
            v.setTranslationY(offset);
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    // ---- pulling ----

    private boolean canRefresh() {
        return enableRefresh && state == IDLE;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == IDLE;
    }

    private int headerHeight() {
        return header == null ? 0 : Math.max(header.getMeasuredHeight(), header.getMinimumHeight());
    }

    private int footerHeight() {
        return footer == null ? 0 : Math.max(footer.getMeasuredHeight(), footer.getMinimumHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content == null) return super.dispatchTouchEvent(ev);
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != PULL_DOWN && state != PULL_UP) {
                    float dy = y - downY;
                    View list = findScrollable(content);
                    View probe = list != null ? list : content;
                    if (dy > touchSlop && canRefresh() && !probe.canScrollVertically(-1)) {
                        state = PULL_DOWN;
                    } else if (dy < -touchSlop && enableLoadMore && state == IDLE && !probe.canScrollVertically(1)) {
                        state = PULL_UP;
                    } else {
                        return super.dispatchTouchEvent(ev);
                    }
                    dragStartY = y;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                drag(y - dragStartY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN || state == PULL_UP) {
                    release();
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    private void drag(float dy) {
        int pulled = (int) (dy * 0.5f);
        if (state == PULL_DOWN) {
            int max = headerHeight() * 3;
            pulled = Math.max(0, Math.min(pulled, max));
            if (header != null) {
                header.showState(pulled >= headerHeight() ? ClassicsHeader.TEXT_RELEASE : ClassicsHeader.TEXT_PULLING, false);
            }
        } else {
            int max = footerHeight() * 3;
            pulled = Math.min(0, Math.max(pulled, -max));
            if (footer != null) {
                footer.showState(noMoreData ? ClassicsFooter.TEXT_NOTHING
                        : -pulled >= footerHeight() ? ClassicsFooter.TEXT_RELEASE : ClassicsFooter.TEXT_PULLING, false);
            }
        }
        applyOffset(pulled);
    }

    private void release() {
        if (state == PULL_DOWN && offset >= headerHeight() && headerHeight() > 0) {
            startRefresh();
        } else if (state == PULL_UP && !noMoreData && -offset >= footerHeight() && footerHeight() > 0) {
            startLoadMore();
        } else {
            state = FINISHING;
            animateTo(0);
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        if (header != null) header.showState(ClassicsHeader.TEXT_REFRESHING, true);
        animateTo(headerHeight());
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        if (footer != null) footer.showState(ClassicsFooter.TEXT_LOADING, true);
        animateTo(-footerHeight());
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void applyOffset(int value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    private void animateTo(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                applyOffset((Integer) a.getAnimatedValue());
            }
        });
        final boolean backToIdle = target == 0;
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (cancelled || !backToIdle) return;
                if (state == FINISHING) state = IDLE;
                if (header != null) header.showState(ClassicsHeader.TEXT_PULLING, false);
                if (footer != null) footer.showState(noMoreData ? ClassicsFooter.TEXT_NOTHING : ClassicsFooter.TEXT_PULLING, false);
            }
        });
        animator.start();
    }
}
