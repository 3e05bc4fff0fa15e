package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

/**
 * Stand-in for SmartRefreshLayout 1.0.5's DensityUtil, written from the project's callers
 * (MyFooter): dp to pixel conversion with the screen's density.
 */
public class DensityUtil {

    private final float density;

    public DensityUtil() {
        density = Resources.getSystem().getDisplayMetrics().density;
    }

    /** Rounded pixels for a dp value. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Same as dp2px, with the density read when this instance was made. */
    public int dip2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }
}
