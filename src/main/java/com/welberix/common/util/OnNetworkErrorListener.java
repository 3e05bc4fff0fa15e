package com.welberix.common.util;

/**
 * Network state callbacks. BaseActivity overrides onNetworkConnected and BaseFragment
 * onNetworkRetry, so those two have empty default bodies.
 */
public interface OnNetworkErrorListener {
    void onNetworkError();

    default void onNetworkConnected() {
    }

    default void onNetworkRetry() {
    }
}
