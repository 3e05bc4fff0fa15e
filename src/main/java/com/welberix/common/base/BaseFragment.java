/*
 * Supplies shared plumbing for the app's fragments: inflating and binding the layout a subclass
 * names, lazy loading on first visibility, RxJava threading and lifecycle binding, and unwrapping
 * server replies. Every lifecycle callback pushes its FragmentEvent into one BehaviorSubject,
 * which bindToLifecycle and bindUntilEvent read to end subscriptions. The lazy-load flags are
 * reset in onCreate, armed in onViewCreated and then driven by setUserVisibleHint, so lazyLoad
 * runs once the view exists and the page is first visible. The result transformers split each
 * reply by its code string into a JSON string or an error, and post an EventBus message for a set
 * of codes.
 */
package com.welberix.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welberix.youyipai.R;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment基类
 *
 */
public abstract class BaseFragment extends Fragment implements OnNetworkErrorListener, LifecycleProvider<FragmentEvent> {

    /**
     * Created only by initImmersionBar and destroyed in onDestroy.
     */
    protected ImmersionBar immersionBar;
    /**
     * Captured in onCreate; the result transformers use it as the context for toasts.
     */
    protected FragmentActivity activity;
    /**
     * Looked up by the id empty_view in onCreateView; it is null when the layout has no such view,
     * and the empty-view helpers then do nothing.
     */
    private LinearLayout emptyView;
    private Unbinder unbinder;
    /**
     * Set to the first view in onViewCreated and cleared only by resetState; while it is null,
     * setUserVisibleHint ignores visibility changes.
     */
    private View rootView;
    // 懒加载控制变量
    private boolean needLazyLoad;
    /**
     * resetState sets this back to true in onCreate, so a subclass must call setLazyLoadEnabled
     * after super.onCreate for its value to hold.
     */
    private boolean lazyLoadEnabled;
    // 是否已经可见
    private boolean visibleLoaded;
    /**
     * When true, onViewCreated sets up the immersion bar; it stays false unless setLazyInit
     * changes it.
     */
    private Boolean lazyInit = false;

    /**
     * Gates the success toast in getResultTransformer only; getToastResultTransformer takes its
     * own flag.
     */
    private Boolean showToast = true;

    /**
     * One shared raw instance. Subscription work goes to Schedulers.io() and results are delivered
     * on the Android main thread.
     */
    final ObservableTransformer schedulerTransformer = new ObservableTransformer() {
        @Override
        public ObservableSource apply(Observable upstream) {
            return upstream.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    };

    protected void setShowToast(Boolean showToast) {
        this.showToast = showToast;
    }

    protected void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Assumes the first child of the empty view is an ImageView.
     */
    protected void showEmptyImage(int emptyImage) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            ((ImageView) emptyView.getChildAt(0)).setImageResource(emptyImage);
        }
    }

    protected void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Assumes child 0 is an ImageView and child 1 a TextView; visibility is left unchanged, so
     * call showEmptyView as well to show it.
     */
    protected void showEmptyWithText(int emptyImage, int emptyHint) {
        if (emptyView != null) {
            ((ImageView) emptyView.getChildAt(0)).setImageResource(emptyImage);
            ((TextView) emptyView.getChildAt(1)).setText(emptyHint);
        }
    }

    /**
     * Returns the one shared raw transformer through an unchecked conversion; it only switches
     * threads, so any element type passes through unchanged.
     */
    protected <T> ObservableTransformer<T, T> getSchedulerTransformer() {
        return schedulerTransformer;
    }

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound
     * mid-lifecycle still sees the current stage.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    @NonNull
    @CheckResult
    public final Observable<FragmentEvent> lifecycle() {
        // hide() hands out a read-only view, so callers cannot push events of their own.
        return lifecycleSubject.hide();
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        // The stream completes when the given event is emitted; for example, bindUntilEvent(PAUSE)
        // ends at the next onPause.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    @NonNull
    @CheckResult
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // RxLifecycleAndroid picks the end event that matches the latest one; for example, a
        // stream bound after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        lifecycleSubject.onNext(FragmentEvent.CREATE);

        // Runs after the super call, so any lazy-load setting made before onCreate is put back to
        // its defaults.
        resetState();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so that onDestroy can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        emptyView = view.findViewById(R.id.empty_view);
        LinearLayout toolbar = view.findViewById(R.id.layout_toolbar);
        // Pads a layout_toolbar by the status bar height so its content is not drawn under the
        // status bar.
        if (toolbar != null)
            toolbar.setPadding(0, CommonUtil.getStatusBarHeight(getContext()), 0, 0);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (isLazyInit())
            initImmersionBar();

        // rootView is cleared only in onCreate and onDestroy, not in onDestroyView, so a view
        // recreated while the fragment lives finds it set and skips lazy loading and the visible
        // callback.
        if (rootView == null) {
            rootView = view;

            // If the hint was already true before the view existed, setUserVisibleHint returned
            // early, so the first load and the visible callback happen here instead.
            if (getUserVisibleHint()) {
                if (lazyLoadEnabled && needLazyLoad) {
                    lazyLoad();
                    // 每次view初始化只进行一次懒加载操作
                    needLazyLoad = false;
                }

                // 手动调用
                onUserVisibleChanged(true);
                visibleLoaded = true;
            }
        }
        super.onViewCreated(view, savedInstanceState);
        // Emitted after the lazy load above, so streams started in lazyLoad with bindToLifecycle
        // see CREATE as the latest event and end at DESTROY.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    /**
     * Puts the lazy-load state back to its first-use values; called from onCreate and onDestroy.
     */
    private void resetState() {

        // 状态重置
        needLazyLoad = true;
        visibleLoaded = false;
        rootView = null;
        lazyLoadEnabled = true;

    }

    /**
     * 可见状态变化时回调，由onViewCreated和{@link #setUserVisibleHint(boolean)}触发
     */
    protected void onUserVisibleChanged(boolean isVisible) {

    }

    /**
     * 界面只在第一次显示到用户的时候会进行一次懒加载的操作
     */
    protected void lazyLoad() {

    }

    /**
     * True until lazyLoad has run in the current cycle between resets.
     */
    public boolean isNeedLazyLoad() {
        return needLazyLoad;
    }

    protected void setLazyLoadEnabled(boolean enable) {
        lazyLoadEnabled = enable;
    }

    /**
     * True from a visible callback until the next hidden one.
     */
    protected boolean isVisibleLoaded() {
        return visibleLoaded;
    }

    /**
     * Layout resource inflated in onCreateView; the ids empty_view and layout_toolbar are looked
     * up in it if present.
     */
    protected abstract int getLayoutId();


    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Stop-side events are emitted before super, so bound streams end before the framework
        // tears the fragment down.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
        // Resetting here lets a reused instance lazy-load again after its next onCreate.
        resetState();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (unbinder != null) {
            // Clears the fields bound in onCreateView.
            unbinder.unbind();
        }
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }


    /**
     * Same as startActivityWithBundle with no extras.
     */
    protected void openActivity(Class<?> clz) {
        startActivityWithBundle(clz, null);
    }


    protected void startActivityWithBundle(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        // getContext() is null once the fragment is detached, so call this only while it is
        // attached.
        intent.setClass(getContext(), clz);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Turns each ResultModel into a stream of one JSON string or an error. Trace: code "10000",
     * message "success" and data serialising to {"id":1} emits that JSON and shows no toast; code
     * "10008" posts MessageEvent("out") and fails with the reply's message.
     */
    protected <T extends ResultModel, R> ObservableTransformer<T, R> getResultTransformer() {
        return new ObservableTransformer<T, R>() {
            @Override
            public ObservableSource<R> apply(Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<R>>() {
                    @Override
                    public ObservableSource<R> apply(@NonNull final T model) throws Exception {
                        if ("10000".equals(model.code)) {
                            return Observable.create(new ObservableOnSubscribe<R>() {
                                @Override
                                public void subscribe(ObservableEmitter<R> emitter) throws Exception {
                                    // Messages that are empty, "success" or "请求成功" never toast;
                                    // any other message toasts only while showToast is true.
                                    if (!TextUtils.isEmpty(model.message) && !"success".equals(model.message) && !"请求成功".equals(model.message) && showToast)
                                        ToastUtils.show(activity, model.message);
                                    // Null data, or data whose toString is empty, yields an empty
                                    // string instead of JSON. Emitted values are always Strings
                                    // cast to R, so subscribers should treat R as String.
                                    if (model.data == null || TextUtils.isEmpty(model.data.toString())) {
                                        emitter.onNext((R) "");
                                    } else {
                                        String json = new Gson().toJson(model.data);
                                        // Logs each success payload at error level under the tag
                                        // okhttp.
                                        Log.e("okhttp", json);
                                        emitter.onNext((R) json);
                                    }
                                    emitter.onComplete();
                                }
                            });
                        } else {
                            // These four codes also post MessageEvent("out") on the default
                            // EventBus before failing; any other code just fails.
                            if ("10008".equals(model.code) || "10020".equals(model.code) || "10010".equals(model.code) || "20000".equals(model.code)) {
                                EventBus.getDefault().post(new MessageEvent("out"));
                            }
                            // The reply's message becomes the exception message delivered to
                            // onError.
                            return Observable.error(new Exception(model.message));
                        }
                    }
                });
            }
        };
    }

    /**
     * Same conversion as getResultTransformer, except that enableToast gates the success toast
     * instead of the showToast field.
     */
    protected <T extends ResultModel, R> ObservableTransformer<T, R> getToastResultTransformer(final boolean enableToast) {
        return new ObservableTransformer<T, R>() {
            @Override
            public ObservableSource<R> apply(Observable<T> upstream) {
                return upstream.flatMap(new Function<T, ObservableSource<R>>() {
                    @Override
                    public ObservableSource<R> apply(@NonNull final T model) throws Exception {
                        if ("10000".equals(model.code)) {
                            return Observable.create(new ObservableOnSubscribe<R>() {
                                @Override
                                public void subscribe(ObservableEmitter<R> emitter) throws Exception {
                                    if (!TextUtils.isEmpty(model.message) && !"success".equals(model.message) && !"请求成功".equals(model.message) && enableToast)
                                        ToastUtils.show(activity, model.message);
                                    if (model.data == null || TextUtils.isEmpty(model.data.toString())) {
                                        emitter.onNext((R) "");
                                    } else {
                                        String json = new Gson().toJson(model.data);
                                        Log.e("okhttp", json);
                                        emitter.onNext((R) json);
                                    }
                                    emitter.onComplete();
                                }
                            });
                        } else {
                            if ("10008".equals(model.code) || "10020".equals(model.code) || "10010".equals(model.code) || "20000".equals(model.code)) {
                                EventBus.getDefault().post(new MessageEvent("out"));
                            }
                            return Observable.error(new Exception(model.message));
                        }
                    }
                });
            }
        };
    }

    /**
     * Called from onViewCreated when isLazyInit is true; keyboardEnable(true) asks the bar library
     * to handle the soft keyboard, and onDestroy destroys the instance.
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    /**
     * 为true时在onViewCreated中初始化沉浸式状态栏
     */
    protected boolean isLazyInit() {
        return lazyInit;
    }

    protected void setLazyInit(Boolean lazyInit) {
        this.lazyInit = lazyInit;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // 已经初始化完毕的话，才控制是否视图可见状态
        if (rootView == null) return;


        // Hints that arrive before the view exists return early above, and onViewCreated covers
        // them. Trace in a pager: a true hint after the view exists runs lazyLoad once, sets
        // needLazyLoad to false and fires onUserVisibleChanged(true); a later false fires
        // onUserVisibleChanged(false); another true fires true again without reloading.
        if (lazyLoadEnabled && needLazyLoad && isVisibleToUser) {
            lazyLoad();
            needLazyLoad = false;
        }

        if (isVisibleToUser) {

            // 手动调用
            onUserVisibleChanged(true);
            visibleLoaded = true;
        } else {
            // Only a page that was shown gets the hidden callback, so repeated false hints fire it
            // once.
            if (visibleLoaded) {
                visibleLoaded = false;
                onUserVisibleChanged(false);
            }
        }
    }

    /**
     * Empty hooks for subclasses to override.
     */
    @Override
    public void onNetworkError() {

    }

    @Override
    public void onNetworkRetry() {

    }

    public void onRetry() {

    }

    private void handleMessage(String message) {

    }


}
