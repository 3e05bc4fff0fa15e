/*
 * Checks the screens' result transformers by feeding single ResultModel values through them. run
 * wraps a model in a one-item Observable, composes the transformer and returns the emitted string,
 * or "error:" plus the failure message. Toasts are read from ShadowToast, and posted MessageEvent
 * messages are collected into events by onEvent. assertFailures repeats the same checks for every
 * transformer it is given: each login-ending code must fail and post "out", and another code must
 * only fail.
 */
package com.welberix.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ResultModel;
import com.welberix.youyipai.AppTest;
import com.welberix.youyipai.main.MainActivity;
import com.welberix.youyipai.mine.AboutUsActivity;
import com.welberix.youyipai.mine.MineFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The result transformers of BaseActivity and BaseFragment, reached through the app's screens:
 * "10000" emits the data as JSON, the codes that end a login post "out", others fail with the
 * message.
 */
public class ResultTransformerTest extends AppTest {

    private static final String[] OUT_CODES = {"10008", "10020", "10010", "20000"};

    /**
     * Cleared before each code in assertFailures, so a check sees only that run's posts.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void listen() {
        // Registering before each test lets onEvent collect posts made while a transformer runs.
        // With EventBus's default thread mode they arrive before run returns.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessage());
    }

    @Test
    public void activityResultTransformer() {
        AboutUsActivity screen = open(AboutUsActivity.class);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", 1);
        data.put("price", "100.00");

        // A LinkedHashMap keeps id before price, so the JSON can be compared as one string.
        assertEquals("{\"id\":1,\"price\":\"100.00\"}",
                run(screen.<ResultModel<Object>, String>resultTransformer(true), "10000", "出价成功", data));
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
        // With false, the success message is not toasted and null data gives an empty string. The
        // count stays at the one toast above.
        assertEquals("", run(screen.<ResultModel<Object>, String>resultTransformer(false), "10000", "查询成功", null));
        assertEquals(1, ShadowToast.shownToastCount());

        assertFailures(screen.<ResultModel<Object>, String>resultTransformer(false));
    }

    @Test
    public void fragmentResultTransformers() {
        MainActivity main = open(MainActivity.class);
        settle();
        BaseFragment mine = null;
        for (Object fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) mine = (BaseFragment) fragment;
        }
        // Drops the toasts shown while MainActivity opened, so the counts below start at zero.
        ShadowToast.reset();

        assertEquals("[1,2]", run(mine.<ResultModel<Object>, String>getResultTransformer(), "10000", "success", new int[]{1, 2}));
        assertEquals("", run(mine.<ResultModel<Object>, String>getResultTransformer(), "10000", "请求成功", ""));
        // Neither message above was toasted. The next one is, and getToastResultTransformer(false)
        // adds no toast.
        assertEquals(0, ShadowToast.shownToastCount());
        run(mine.<ResultModel<Object>, String>getResultTransformer(), "10000", "收藏成功", null);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        run(mine.<ResultModel<Object>, String>getToastResultTransformer(false), "10000", "已读", null);
        assertEquals(1, ShadowToast.shownToastCount());

        assertFailures(mine.<ResultModel<Object>, String>getResultTransformer());
        assertFailures(mine.<ResultModel<Object>, String>getToastResultTransformer(false));
    }

    /** The four login-ending codes fail with the message and post "out"; another code only fails. */
    private void assertFailures(ObservableTransformer<ResultModel<Object>, String> transformer) {
        for (String code : OUT_CODES) {
            events.clear();
            // The code is the assertion message, so a failure names the code that broke.
            assertEquals(code, "error:登录已失效", run(transformer, code, "登录已失效", null));
            assertTrue(code, events.contains("out"));   // "out_login" follows where MainActivity is open
        }
        events.clear();
        assertEquals("error:余额不足", run(transformer, "10001", "余额不足", null));
        assertEquals("[]", events.toString());
    }

    /** Runs one {code, message, data} through the transformer: the value, or "error:" + message. */
    private static String run(ObservableTransformer<ResultModel<Object>, String> transformer,
                              String code, String message, Object data) {
        ResultModel<Object> model = new ResultModel<>();
        model.code = code;
        model.message = message;
        model.data = data;
        // The reads below rely on the one-item chain finishing inside test(), so values and errors
        // are there right away.
        TestObserver<String> observer = Observable.just(model).compose(transformer).test();
        if (observer.errorCount() > 0) return "error:" + observer.errors().get(0).getMessage();
        observer.assertComplete().assertValueCount(1);
        return observer.values().get(0);
    }
}
