// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (com.scwang.smartrefresh.layout.api, not
// served); only the member the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that can be pulled to refresh.
 */
public interface RefreshLayout {

    /** Ends the refreshing state. */
    RefreshLayout finishRefresh();
}
