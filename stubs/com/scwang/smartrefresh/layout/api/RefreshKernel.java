package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout 1.0.5's RefreshKernel, written from the project's callers
 * (MyFooter): what a footer may ask of the layout that hosts it.
 */
public interface RefreshKernel {

    /**
     * Paints the footer's area in the given colour; 0 leaves it as it is.
     */
    RefreshKernel requestDrawBackgroundForFooter(int backgroundColor);
}
