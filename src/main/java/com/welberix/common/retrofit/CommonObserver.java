/*
 * Base RxJava observer for network calls that turns offline subscriptions and request errors into
 * toasts or a network-error callback, leaving onNext to subclasses. onSubscribe checks
 * connectivity and throttles a timeout toast with a static timestamp shared by every instance.
 * onError sends network exceptions to the optional listener and otherwise shows the converted
 * error message after a short delay.
 */
package com.welberix.common.retrofit;

import android.os.Handler;
import android.text.TextUtils;

import com.welberix.common.app.BCApplication;
import com.welberix.common.okhttp.utils.ExceptionEnv;
import com.welberix.common.okhttp.utils.MyException;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.OnNetworkErrorListener;
import com.welberix.common.util.ToastUtils;
import com.welberix.youyipai.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 公用回调
 */
public abstract class CommonObserver<T> implements Observer<T> {

    /**
     * Minimum gap between two offline subscriptions before the timeout toast appears.
     */
    private final int timeoutMillis = 5000;

    /**
     * 上次无网络的时间
     */
    private static long lastNetworkErrorTime = -1;

    /**
     * 上次的错误码
     */
    private static int lastErrorCode;

    private static long lastToastTime = -1;

    public CommonObserver() {
    }

    public CommonObserver(OnNetworkErrorListener networkErrorListener) {
        this.networkErrorListener = networkErrorListener;
    }

    private OnNetworkErrorListener networkErrorListener;

    @Override
    public void onSubscribe(Disposable d) {
        if (!CommonUtil.isNetworkConnected(BCApplication.getInstance())) {
            // The first offline subscription only records the time, since the stored value is -1.
            // For example, offline at t=0 and again at t=6000 shows the toast, while t=3000 does
            // not; because the time is refreshed on every offline call, retries under 5 s apart
            // keep the toast suppressed.
            if (lastNetworkErrorTime > 0 && System.currentTimeMillis() - lastNetworkErrorTime >= timeoutMillis) { // 距上次无网络超过5秒，显示网络请求超时
                ToastUtils.showShort(BCApplication.getInstance(), R.string.network_request_timeout);
            }
            lastNetworkErrorTime = System.currentTimeMillis();
            if (networkErrorListener != null) {
                networkErrorListener.onNetworkError();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // With a listener, network failures go only to it and show no toast; without one they fall
        // through to the message toast.
        if (ExceptionEnv.isNetworkException(e) && networkErrorListener != null) {
            networkErrorListener.onNetworkError();
            return;
        }
        final MyException exception = ExceptionEnv.handleException(e);
        // Static, so it holds the code of the latest error across all observers.
        lastErrorCode = exception.code;

        // 错误提示延迟500毫秒显示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 500 ms later on the Looper of the thread that called onError, which
                // therefore needs one; an empty message shows nothing.
                if (!TextUtils.isEmpty(exception.message)) {
                    ToastUtils.showShortIfNotEmpty(BCApplication.getInstance(), exception.message);
                }
            }
        }, 500);
    }

    @Override
    public void onComplete() {
    }
}
