/*
 * Converts between dp or sp and pixels using the display metrics of the given context's resources.
 */
package com.welberix.youyipai.widget.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * dp、sp 转换为 px 的工具类
 */

public class DensityUtils {

    private DensityUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpval) {
        // The cast truncates: at density 1.5, 10.5 dp is 15.75 px and returns 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpval,
                context.getResources().getDisplayMetrics());
    }

    /**
     * sp转px
     */
    public static int sp2px(Context context, float spval) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spval,
                context.getResources().getDisplayMetrics());
    }

    /**
     * px转dp
     */
    public static float px2dp(Context context, float pxval) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return pxval / scale;
    }

    /**
     * px转sp
     */
    public static float px2sp(Context context, float pxval) {
        // scaledDensity includes the user's font-size setting, so the result differs from px2dp
        // whenever that scale is not 1.
        return pxval / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
