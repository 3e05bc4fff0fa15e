package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout 1.0.5's RefreshLayout, written from the project's callers: the
 * calls the screens make on their refresh layout.
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enabled);

    /**
     * A call here fixes the flag; otherwise a load-more listener or a footer turns load-more on.
     */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /**
     * While true, reaching the end of the content no longer calls onLoadMore.
     */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /**
     * Starts a refresh as a pull down would; false when refresh is off or the layout is busy.
     */
    boolean autoRefresh();

    /**
     * Starts a load as reaching the end would; false when load-more is off, there is no more data
     * or the layout is busy.
     */
    boolean autoLoadMore();
}
