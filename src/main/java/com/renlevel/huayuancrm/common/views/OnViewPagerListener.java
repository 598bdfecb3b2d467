package com.renlevel.huayuancrm.common.views;

/**
 * Page events of {@link ViewPagerLayoutManager}: first layout done, a page left the screen, a page settled as the current one.
 */
public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** The page at position left the screen; isNext is true when the user moved on to a later page. */
    void onPageRelease(boolean isNext, int position);

    /** Scrolling settled on a new page; isBottom is true for the last page. */
    void onPageSelected(int position, boolean isBottom);
}
