package com.welberix.youyipai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import backend.BackendStandIn;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welberix.common.network.ApiService;
import com.welberix.common.network.Network;
import com.welberix.common.network.ResultModel;
import com.welberix.youyipai.bean.LoginModel;
import com.welberix.youyipai.widget.util.UserManager;

import java.lang.reflect.Field;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Retrofit;

/**
 * Base of the app's tests: the backend stand-in is up (BCApplication's base URL points at it)
 * and back at its seed before each test, and helpers wait for the app's requests to come back.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private final ArrayList<ActivityController<?>> controllers = new ArrayList<>();
    private Retrofit appRetrofit;

    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
    }

    /**
     * Also re-arms ButterKnife's click debounce: a static flag that only a posted runnable turns
     * back on, which a test ending right after a click leaves unrun.
     */
    @Before
    public void resetBackend() throws Exception {
        BackendStandIn.reset();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Destroys what the test started and drops subscribers left on the shared EventBus. */
    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app itself
            }
        }
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        if (appRetrofit != null) retrofitField().set(Network.getInstance(), appRetrofit);
    }

    private static Field retrofitField() throws Exception {
        Field field = Network.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        return field;
    }

    /**
     * The app's next request to the endpoint fails as a dropped connection does, and the "page" each
     * request to it asks for from now on is kept, in order, in the list returned.
     */
    protected List<String> dropNextRequestTo(String endpoint) throws Exception {
        if (appRetrofit == null) appRetrofit = Network.getInstance().buildRetrofit();
        List<String> pages = new CopyOnWriteArrayList<>();
        AtomicBoolean dropped = new AtomicBoolean();
        OkHttpClient client = ((OkHttpClient) appRetrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/" + endpoint)) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) if ("page".equals(form.name(i))) pages.add(form.value(i));
                if (dropped.compareAndSet(false, true)) throw new SocketException("Connection reset");
            }
            return chain.proceed(chain.request());
        }).build();
        retrofitField().set(Network.getInstance(), appRetrofit.newBuilder().client(client).build());
        return pages;
    }

    /** A load-more whose request fails is asked for again: the next load-more sends the same page. */
    protected void assertFailedLoadMoreAsksAgain(SmartRefreshLayout pull, String endpoint) throws Exception {
        List<String> pages = dropNextRequestTo(endpoint);
        assertTrue(pull.autoLoadMore());
        settle();
        assertTrue("the failed load-more finished", pull.autoLoadMore());
        waitFor(() -> pages.size() == 2);
        assertEquals(pages.get(0), pages.get(1));
        settle();
    }

    private ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) return controller;
        }
        throw new AssertionError("not opened by this test");
    }

    /** Recreates the activity as the system does after a configuration change (its state saved and restored). */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        return (T) controllerOf(activity).recreate().get();
    }

    /** Destroys the activity as the system does once it has finished. */
    protected void destroy(Activity activity) {
        ActivityController<?> controller = controllerOf(activity);
        controller.pause().stop().destroy();
        controllers.remove(controller);
    }

    /** Starts an activity as the app would (create, start, resume, visible). */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, null);
    }

    /** Opens the activity that `from` started last, with the intent it used. */
    protected <T extends Activity> T openNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) fail("nothing started from " + from.getClass().getSimpleName());
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(expected, next);
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) return;
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while, for requests whose answer leaves nothing to wait on. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A tap as a user makes it: the main looper runs what was due before it and what it posted. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text the TextView with this id under root shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Logs in through user/login and stores it with UserManager.saveLogin, as LoginActivity does. */
    protected static LoginModel loginAs(String username) {
        Map<String, Object> form = new HashMap<>();
        form.put("username", username);
        form.put("password", com.welberix.common.util.CommonUtil.encrypt("123456"));
        ResultModel<Object> result = ApiService.getUserService().userLogin(form).blockingFirst();
        assertEquals(result.message, "10000", result.code);
        Gson gson = new Gson();
        LoginModel model = gson.fromJson(gson.toJson(result.data), LoginModel.class);
        UserManager.saveLogin(model);
        return model;
    }
}
