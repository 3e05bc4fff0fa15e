package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.0.5's SpinnerStyle, written from the project's callers. The
 * stand-in layout moves every footer the same way, whatever style it reports.
 */
public enum SpinnerStyle {
    Scale
}
