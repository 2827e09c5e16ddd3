// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (the library is not served):
// the calls the app makes on a pull-to-refresh / pull-up-to-load-more layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** false: pulling up does not load more while the content does not fill the layout. */
    RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Ends the load and stops further loading until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** false: loading more works again after finishLoadMoreWithNoMoreData. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
