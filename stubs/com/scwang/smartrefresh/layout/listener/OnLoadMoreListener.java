package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.0.5's OnLoadMoreListener, written from the project's callers.
 */
public interface OnLoadMoreListener {

    /** The content reached its end (or autoLoadMore ran); call finishLoadMore when done. */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
