/*
 * Keeps an activity's content above the soft keyboard. On each global layout it measures the
 * visible window frame and, when that has changed, sets the content view's height to the visible
 * area while more than a quarter of the root view is hidden, or back to the height from the first
 * layout otherwise. assist must be called after setContentView, since the content view is the
 * first child of android.R.id.content.
 */
package com.welberix.youyipai.widget.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

//解决全面屏输入法覆盖底部按钮
public class WindowResizer {

    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private Activity activity;
    private int originalHeight;//原始的Height
    /**
     * Starts at 0, so the first layout pass applies a height.
     */
    private int lastVisibleHeight;
    private int statusBarHeight;
    private boolean firstLayout = true;//第一次布局

    public static void assist(Activity activity) {
        new WindowResizer(activity);
        new WindowResizer(activity);
    }

    private WindowResizer(final Activity activity) {
        final int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        this.activity = activity;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    originalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                resizeContent();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void resizeContent() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int contentViewRootHeight = contentView.getRootView().getHeight();
            int heightDifference = contentViewRootHeight - visibleHeight;
            // E.g. root 2000 px, visible 1200 px: the difference 800 exceeds 500, so the height
            // becomes 1200, plus the status bar from KitKat on; a 100-px difference restores
            // originalHeight.
            if (heightDifference > (contentViewRootHeight / 4)) {
                contentParams.height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? contentViewRootHeight - heightDifference + statusBarHeight : contentViewRootHeight - heightDifference;
            } else {
                contentParams.height = originalHeight;
            }
            // requestLayout triggers another global layout; the lastVisibleHeight check keeps that
            // from looping.
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }
}
