/*
 * Drives CommonObserver with one-item and failing Observables, subscribed synchronously the way
 * the request and failWith helpers do, and counts network-error callbacks through listener. The
 * offline test reaches into the static lastNetworkErrorTime by reflection and reports a
 * disconnected network through the Robolectric connectivity shadow. The error test advances the
 * main looper to release toasts posted with a delay.
 */
package com.welberix.common.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.welberix.common.app.BCApplication;
import com.welberix.common.util.OnNetworkErrorListener;
import com.welberix.youyipai.AppTest;
import com.welberix.youyipai.R;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * CommonObserver's offline and error paths, on requests subscribed the way the screens do.
 */
public class CommonObserverTest extends AppTest {

    /**
     * JUnit makes a fresh instance per test, so each test counts from zero.
     */
    private int networkErrors;
    private final OnNetworkErrorListener listener = () -> networkErrors++;

    @Test
    public void offlineToastsAtMostOncePer5sButNeverFirstAndCallsListener() throws Exception {
        Field last = CommonObserver.class.getDeclaredField("lastNetworkErrorTime");
        last.setAccessible(true);
        last.setLong(null, -1);   // static: start from "no offline attempt yet" in this JVM
        ConnectivityManager manager = (ConnectivityManager) BCApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active network reporting DISCONNECTED is the offline state the first test runs under.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));

        request(listener);                    // first offline attempt: no toast
        assertNull(ShadowToast.getTextOfLatestToast());
        // as if that attempt was 5 s ago (the rule reads the wall clock)
        last.setLong(null, System.currentTimeMillis() - 5000);
        request(null);                        // 5 s after the last attempt: toast
        assertEquals(BCApplication.getInstance().getString(R.string.network_request_timeout),
                ShadowToast.getTextOfLatestToast());
        request(listener);                    // again at once: no second toast
        assertEquals(1, ShadowToast.shownToastCount());
        // The listener counted the first and third attempts; the second had no listener.
        assertEquals(2, networkErrors);
    }

    @Test
    public void errorToastsMessageAfter500msButNetworkErrorsGoToListener() {
        failWith(new Exception("出价低于当前价"), listener);
        // The message toast waits on the main looper: nothing at 499 ms, shown at 500 ms.
        advance(Duration.ofMillis(499));
        assertNull(ShadowToast.getTextOfLatestToast());
        advance(Duration.ofMillis(1));
        assertEquals("出价低于当前价", ShadowToast.getTextOfLatestToast());
        assertEquals(0, networkErrors);

        // A ConnectException goes to the listener instead of a toast, so the count stays at one.
        failWith(new ConnectException("refused"), listener);
        advance(Duration.ofSeconds(1));
        assertEquals(1, networkErrors);
        assertEquals(1, ShadowToast.shownToastCount());

        // Without a listener, a SocketTimeoutException is toasted with a fixed text after the same
        // 500 ms.
        failWith(new SocketTimeoutException(), null);
        advance(Duration.ofMillis(500));
        assertEquals("网络连接异常请重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Checks that a successful result reaches onNext and then onComplete, each once, in that
     * order.
     */
    @Test
    public void completesOnceAfterTheResult() {
        List<String> signals = new ArrayList<>();
        Observable.just("data").subscribe(new CommonObserver<String>() {
            @Override
            public void onNext(String s) {
                signals.add(s);
            }

            @Override
            public void onComplete() {
                signals.add("complete");
            }
        });
        assertEquals(Arrays.asList("data", "complete"), signals);
    }

    /**
     * Subscribes a CommonObserver with an empty onNext; Observable.just runs the whole chain
     * inside subscribe.
     */
    private static void request(OnNetworkErrorListener listener) {
        Observable.just("data").subscribe(new CommonObserver<String>(listener) {
            @Override
            public void onNext(String s) {
            }
        });
    }

    /**
     * Same as request, but the source fails at once with the given error.
     */
    private static void failWith(Throwable error, OnNetworkErrorListener listener) {
        Observable.<String>error(error).subscribe(new CommonObserver<String>(listener) {
            @Override
            public void onNext(String s) {
            }
        });
    }

    /**
     * Runs the main-looper tasks that fall due within the given time, moving the looper clock
     * forward by it.
     */
    private static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
