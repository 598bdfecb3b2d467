// Stand-in for MagicIndicator's BadgePagerTitleView: wraps an inner title view and places an
// optional badge view relative to it by the x/y BadgeRules; selection is passed to the inner title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private boolean autoCancelBadge = true;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public IPagerTitleView getInnerPagerTitleView() {
        return innerPagerTitleView;
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        if (this.innerPagerTitleView == innerPagerTitleView) return;
        this.innerPagerTitleView = innerPagerTitleView;
        rebuild();
    }

    public void setBadgeView(View badgeView) {
        if (this.badgeView == badgeView) return;
        this.badgeView = badgeView;
        rebuild();
    }

    public boolean isAutoCancelBadge() {
        return autoCancelBadge;
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        this.autoCancelBadge = autoCancelBadge;
    }

    public BadgeRule getXBadgeRule() {
        return xBadgeRule;
    }

    public void setXBadgeRule(BadgeRule rule) {
        xBadgeRule = rule;
        requestLayout();
    }

    public BadgeRule getYBadgeRule() {
        return yBadgeRule;
    }

    public void setYBadgeRule(BadgeRule rule) {
        yBadgeRule = rule;
        requestLayout();
    }

    private void rebuild() {
        removeAllViews();
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (badgeView == null || !(innerPagerTitleView instanceof View)) return;
        View inner = (View) innerPagerTitleView;
        int bw = badgeView.getMeasuredWidth(), bh = badgeView.getMeasuredHeight();
        int x = badgeView.getLeft(), y = badgeView.getTop();
        if (xBadgeRule != null) x = anchorPos(xBadgeRule.getAnchor(), inner) + xBadgeRule.getOffset();
        if (yBadgeRule != null) y = anchorPos(yBadgeRule.getAnchor(), inner) + yBadgeRule.getOffset();
        badgeView.layout(x, y, x + bw, y + bh);
    }

    private int anchorPos(BadgeAnchor anchor, View inner) {
        IMeasurablePagerTitleView m = innerPagerTitleView instanceof IMeasurablePagerTitleView
                ? (IMeasurablePagerTitleView) innerPagerTitleView : null;
        switch (anchor) {
            case LEFT: return inner.getLeft();
            case TOP: return inner.getTop();
            case RIGHT: return inner.getRight();
            case BOTTOM: return inner.getBottom();
            case CONTENT_LEFT: return inner.getLeft() + (m != null ? m.getContentLeft() : 0);
            case CONTENT_TOP: return inner.getTop() + (m != null ? m.getContentTop() : 0);
            case CONTENT_RIGHT: return inner.getLeft() + (m != null ? m.getContentRight() : inner.getWidth());
            case CONTENT_BOTTOM: return inner.getTop() + (m != null ? m.getContentBottom() : inner.getHeight());
            case CENTER_X: return inner.getLeft() + inner.getWidth() / 2;
            default: return inner.getTop() + inner.getHeight() / 2;
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onSelected(index, totalCount);
        if (autoCancelBadge) setBadgeView(null);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (innerPagerTitleView != null) innerPagerTitleView.onDeselected(index, totalCount);
    }

    private IMeasurablePagerTitleView measurable() {
        return innerPagerTitleView instanceof IMeasurablePagerTitleView ? (IMeasurablePagerTitleView) innerPagerTitleView : null;
    }

    /**
     * The four content getters here measure from this view's own top-left corner: the inner
     * title's left or top offset plus its content value, or 0, 0, getWidth() and getHeight() when
     * the inner title is not measurable. The library instead adds this view's getLeft() and
     * getTop() in its parent, and falls back to this view's own left, top, right and bottom in the
     * parent's coordinates.
     */
    @Override
    public int getContentLeft() {
        IMeasurablePagerTitleView m = measurable();
        return m != null ? getInnerLeft() + m.getContentLeft() : 0;
    }

    @Override
    public int getContentTop() {
        IMeasurablePagerTitleView m = measurable();
        return m != null ? getInnerTop() + m.getContentTop() : 0;
    }

    @Override
    public int getContentRight() {
        IMeasurablePagerTitleView m = measurable();
        return m != null ? getInnerLeft() + m.getContentRight() : getWidth();
    }

    @Override
    public int getContentBottom() {
        IMeasurablePagerTitleView m = measurable();
        return m != null ? getInnerTop() + m.getContentBottom() : getHeight();
    }

    private int getInnerLeft() {
        return innerPagerTitleView instanceof View ? ((View) innerPagerTitleView).getLeft() : 0;
    }

    private int getInnerTop() {
        return innerPagerTitleView instanceof View ? ((View) innerPagerTitleView).getTop() : 0;
    }
}
