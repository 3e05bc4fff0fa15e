/*
 * Abstract base for screens that runs a fixed onCreate sequence, publishes lifecycle events for
 * RxLifecycle, and supplies Rx transformers for threading and for unwrapping ResultModel
 * responses. onCreate checks arguments, inflates getLayoutId(), pads the toolbar by the status bar
 * height and looks up the optional error views. It then binds ButterKnife and calls initData,
 * initViews, status bar styling and window-resize help, in that order. Each lifecycle callback
 * pushes its ActivityEvent into a BehaviorSubject that backs lifecycle(), bindUntilEvent and
 * bindToLifecycle. Launches of the same target within 500 ms are dropped.
 */
package com.welberix.common.base;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.CallSuper;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.network.ResultModel;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.util.OnNetworkErrorListener;
import com.welberix.common.util.ToastUtils;
import com.welberix.youyipai.widget.util.WindowResizer;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseActivity extends AppCompatActivity
        implements OnNetworkErrorListener, LifecycleProvider<ActivityEvent> {


    /**
     * One shared transformer: it subscribes on the Schedulers.io() scheduler and delivers results
     * on the main thread.
     */
    final ObservableTransformer schedulerTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            // Upstream work is subscribed on the io scheduler and emissions are observed on the
            // Android main thread.
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    };

    /**
     * Assigned in onCreate, before any subclass hook runs.
     */
    protected BaseActivity activity;
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so bindings made
     * mid-lifecycle know the current state.
     */
    private final io.reactivex.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    private Unbinder unbinder;

    @Nullable
    private LinearLayout errorLayout;
    @Nullable
    private ImageView errorImage;
    @Nullable
    private TextView errorText;
    protected ImmersionBar immersionBar;
    /**
     * Set by applyStatusBar; when true, initStatusBar does nothing.
     */
    private Boolean lightStatusBarFont = false;
    /**
     * onCreate reads this after initData and initViews, so a subclass must call setAutoStatusBar
     * in one of those hooks or earlier for it to take effect.
     */
    private Boolean autoStatusBar = true;
    /**
     * Read at the end of onCreate, after initData and initViews, so setAssistWindowResize must be
     * called by then.
     */
    private Boolean assistWindowResize = true;
    /**
     * Read only by resultTransformer, on the success branch, together with its showMessage
     * argument.
     */
    private Boolean showErrorToast = true;

    /**
     * Only screens whose layout has the error layout show this toast; the rest ignore network
     * errors here.
     */
    @Override
    public void onNetworkError() {
        if (errorLayout == null) {
            return;
        }
        ToastUtils.showShortIfNotEmpty(this, "网络连接异常请重试");
    }

    @Override
    public void onNetworkConnected() {
        // On screens with the error layout, the error layout is hidden and refreshData is called
        // to reload.
        if (errorLayout != null) {
            hideError();
            refreshData();
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {

    }

    @Override
    @NonNull
    @CheckResult
    public final Observable<ActivityEvent> lifecycle() {
        // hide() exposes only the Observable side, so callers cannot push events into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // Streams composed with this transformer complete once the subject emits the given event.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Each stream ends at the event matching the lifecycle phase when it was subscribed; for
        // example, one subscribed after START ends at STOP.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定声音媒体流
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        activity = this;
        // CREATE is emitted before checkArguments, so it is published even for an activity that
        // finishes at once.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        // On false, the method returns before setContentView. No views are bound, and unbinder and
        // immersionBar stay null, which the null checks in onDestroy cover.
        if (!checkArguments(savedInstanceState)) {
            finish();
            return;
        }
        // Must come before findViewById and ButterKnife.bind, which need the inflated layout.
        setContentView(getLayoutId());
        LinearLayout toolbarLayout = findViewById(com.welberix.youyipai.R.id.layout_toolbar);
        if (toolbarLayout != null) {
            // Top padding equal to the status bar height keeps toolbar content below the status
            // bar.
            toolbarLayout.setPadding(0, CommonUtil.getStatusBarHeight(this), 0, 0);
        }
        // layout_error is included by the list screens' layouts; elsewhere these stay null.
        errorLayout = findViewById(com.welberix.youyipai.R.id.error_layout);
        errorImage = findViewById(com.welberix.youyipai.R.id.error_img);
        errorText = findViewById(com.welberix.youyipai.R.id.error_txt);
        unbinder = ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);

        // initData runs before initViews, so views can be set up from data loaded here.
        initData(savedInstanceState);
        initViews();
        // Subclasses that turn autoStatusBar off get no status bar styling here.
        if (isAutoStatusBar()) {
            initStatusBar();
        }
        if (assistWindowResize) {
            WindowResizer.assist(this);
        }
    }

    protected boolean isAutoStatusBar() {
        return autoStatusBar;
    }

    protected void setAutoStatusBar(Boolean autoStatusBar) {
        this.autoStatusBar = autoStatusBar;
    }

    /**
     * 沉侵状态栏
     */
    protected void initStatusBar() {
        // Applies dark status bar text unless a light-font call to applyStatusBar already ran.
        if (!lightStatusBarFont) {
            applyStatusBar(true);
        }
    }

    protected void setAssistWindowResize(Boolean show) {
        this.assistWindowResize = show;
    }

    /**
     * 是否显示返回消息的吐司
     *
     * @param showErrorToast
     */
    protected void setShowErrorToast(Boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
    }

    /**
     * 沉侵状态栏
     */
    protected void applyStatusBar(Boolean darkFont) {
        // After a light-font call, lightStatusBarFont makes initStatusBar skip, so its dark-font
        // styling does not override this.
        lightStatusBarFont = !darkFont;
        // Dark font uses statusBarDarkFont(true, 0.2f); light font calls init on the unchanged
        // bar.
        ImmersionBar bar = darkFont ? immersionBar.statusBarDarkFont(true, 0.2f) : immersionBar;
        bar.init();
    }

    protected abstract int getLayoutId();

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        // START and RESUME are emitted after the super call; PAUSE, STOP and DESTROY are emitted
        // before it, so bound streams end before the framework tears down.
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        // Both checks are needed because checkArguments can finish the activity before these are
        // assigned.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * A no-op without the error layout; when it exists, error_img and error_txt are used without
     * checks, so the layout must hold all three.
     */
    protected void showError(int imageId, String text) {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorImage.setImageResource(imageId);
            errorText.setText(text);
        }
    }

    protected void hideError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar home button closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    /**
     * activity start 方法
     *
     * @param clazz
     */
    protected void openActivity(Class<?> clazz) {
        // Goes through startActivity, which reaches the startActivityForResult override below, so
        // these launches are debounced too.
        this.openActivity(clazz, null);
    }

    /**
     * activity start 方法
     *
     * @param clazz
     */
    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent startIntent = new Intent();
        startIntent.setClass(this, clazz);
        if (bundle != null) {
            startIntent.putExtras(bundle);
        }
        startActivity(startIntent);
    }

    /**
     * activity start 方法
     *
     * @param clazz
     */
    protected void openActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent startIntent = new Intent();
        startIntent.setClass(this, clazz);
        if (bundle != null) {
            startIntent.putExtras(bundle);
        }
        startActivityForResult(startIntent, requestCode);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void startActivityForResult(Intent intent,
                                       int requestCode,
                                       @Nullable Bundle options) {
        // Activity's startActivity routes through this overload, so both plain launches and
        // launches for a result pass the duplicate check.
        if (isNotDuplicateLaunch(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }

    /**
     * The key is the target class name, or the action when no component is set; with neither, the
     * launch is allowed and nothing is recorded. Each keyed call records its time even when
     * blocked. Example: A launched at 1000 ms passes, again at 1300 is blocked and records 1300,
     * and again at 1700 is blocked because 1300 ≥ 1200.
     */
    protected boolean isNotDuplicateLaunch(Intent intent) {
        final String className;
        if (intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        } else if (intent.getAction() != null) {
            className = intent.getAction();
        } else {
            return true;
        }
        boolean isNotDuplicate = true;
        if (className.equals(lastClassName)
                && lastLaunchTime >= SystemClock.uptimeMillis() - 500) {
            isNotDuplicate = false;
        }
        lastClassName = className;
        lastLaunchTime = SystemClock.uptimeMillis();
        return isNotDuplicate;
    }

    private long lastLaunchTime;
    private String lastClassName;

    protected <T> ObservableTransformer<T, T> getSchedulerTransformer() {
        // Returns the one shared raw transformer, so every caller gets the same io/main-thread
        // pairing.
        return schedulerTransformer;
    }

    /**
     * 转换数据，并处理错误消息.
     * 多用于简单数据类型,特例情况请重写此方法处理数据实体.
     */
    @SuppressWarnings("unchecked")
    protected <T extends ResultModel, R> ObservableTransformer<T, R>
    resultTransformer(final boolean showMessage) {
        // Only code "10000" emits a value: data re-serialized to a JSON string, or "" when data is
        // null or prints as empty. R must therefore be String. Every other code errors with
        // model.message. The four listed codes first post MessageEvent("out") through
        // EventBus.getDefault().post().
        return new ObservableTransformer<T, R>() {
            @Override
            public ObservableSource<R> apply(Observable<T> upstream) {
                // Each ResultModel becomes its own inner Observable: one value then completion on
                // success, an error otherwise.
                return upstream.flatMap(new Function<T, ObservableSource<R>>() {
                    @Override
                    public ObservableSource<R> apply(final T model) throws Exception {
                        if ("10000".equals(model.code)) {
                            return Observable.create(new ObservableOnSubscribe<R>() {
                                @Override
                                public void subscribe(ObservableEmitter<R> emitter) throws Exception {
                                    // On a successful response, any visible error layout is
                                    // hidden.
                                    if (errorLayout != null) {
                                        errorLayout.setVisibility(View.GONE);
                                    }
                                    // The toast needs a non-empty message, showMessage from the
                                    // caller and the activity-wide showErrorToast flag.
                                    if (!TextUtils.isEmpty(model.message) && showMessage && showErrorToast) {
                                        ToastUtils.showShortIfNotEmpty(BaseActivity.this, model.message);
                                    }
                                    if(model.data!=null && !TextUtils.isEmpty(model.data.toString())){
                                        Gson gson=new Gson();
                                        String dataJson = gson.toJson(model.data);
                                        Log.e("okhttp", dataJson);
                                        emitter.onNext((R)dataJson);
                                    }else{
                                        emitter.onNext((R)"");
                                    }

                                    emitter.onComplete();
                                }

                            });
                        } else if ("10008".equals(model.code)
                                || "10020".equals(model.code)
                                || "10010".equals(model.code)
                                ||"20000".equals(model.code)) {
                            // After posting the event, these codes still fall through to the error
                            // below.
                            EventBus.getDefault().post(new MessageEvent("out"));

                        }
                        return Observable.error(new Exception(model.message));
                    }
                });
            }
        };
    }



    protected void initViews() {
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 校验传递的参数，并处理.
     * 返回false，则不进行后续流程.比如finish()掉当前Activity
     *
     * @param savedInstanceState 缓存
     * @return
     */
    protected boolean checkArguments(@Nullable Bundle savedInstanceState) {
        // Returning true lets onCreate continue; subclasses return false to finish before any
        // layout is set.
        return true;
    }



    //eventbus 消息处理  另外一个界面发过来个消息，
    @Subscribe(sticky = true)
    public void onEvent() {
    }

    private void handleMessage(String event) {

    }



}
