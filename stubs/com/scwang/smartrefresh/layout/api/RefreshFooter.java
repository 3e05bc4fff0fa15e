package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stand-in for SmartRefreshLayout 1.0.5's RefreshFooter, written from the project's footer
 * (MyFooter). A child view of SmartRefreshLayout that implements it is shown below the content
 * while more data loads. Heights are in pixels.
 */
public interface RefreshFooter {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Called once the layout knows the footer's height. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    /** While the content is pulled up by hand; percent is offset / height. */
    void onPulling(float percent, int offset, int height, int maxDragHeight);

    /** While the content returns after a pull that did not start a load. */
    void onReleasing(float percent, int offset, int height, int maxDragHeight);

    /** A load starts and the footer is shown at its full height. */
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /**
     * The load has finished.
     *
     * @return how many milliseconds the footer stays shown before the content moves back
     */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    /** @return true if the footer shows the no-more-data state itself */
    boolean setNoMoreData(boolean noMoreData);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
