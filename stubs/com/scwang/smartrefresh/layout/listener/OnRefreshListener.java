package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout 1.0.5's OnRefreshListener, written from the project's callers.
 */
public interface OnRefreshListener {

    /** The user pulled the content down (or autoRefresh ran); call finishRefresh when done. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
