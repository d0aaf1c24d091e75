// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (com.scwang.smartrefresh.layout.listener,
// not served).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user has pulled the layout far enough to refresh.
 */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshLayout);
}
