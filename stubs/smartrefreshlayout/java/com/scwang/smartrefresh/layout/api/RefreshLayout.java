// Stand-in for SmartRefreshLayout 1.x RefreshLayout: the handle refresh/load-more callbacks receive.
// Implemented by the 1.x SmartRefreshLayout stand-in.
package com.scwang.smartrefresh.layout.api;

/**
 * Declares only four methods; the library's RefreshLayout also has autoRefresh,
 * finishRefresh(boolean) and more.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();
}
