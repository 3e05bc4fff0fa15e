/*
 * Extends the base observer with a loading dialog that is shown on subscribe and dismissed on
 * completion or error, after the parent's handling runs. Both constructors need a context that is
 * an Activity, because onSubscribe casts it to check whether it is finishing.
 */
package com.welberix.common.retrofit;

import android.app.Activity;
import android.content.Context;

import com.welberix.common.base.BaseFragment;
import com.welberix.common.dialog.LoadDialog;
import com.welberix.common.util.OnNetworkErrorListener;

import io.reactivex.disposables.Disposable;

/**
 * 网络请求 显示/关闭对话框处理
 */
public abstract class DialogObserver<T> extends CommonObserver<T> {

    private LoadDialog loadDialog;
    private Context context;

    public DialogObserver(OnNetworkErrorListener listener,boolean cancelAble) {
        super(listener);
        // The listener must be a BaseFragment, whose host activity is used, or itself a Context;
        // any other type fails the cast.
        if (listener instanceof BaseFragment) {
            context = ((BaseFragment) listener).getActivity();
        } else {
            context = (Context) listener;
        }
        loadDialog = new LoadDialog.Builder(context).setCancelable(cancelAble).setCanceledOnTouchOutside(cancelAble).build();
    }

    /**
     * No network-error listener, so network failures fall back to the message toast; the dialog is
     * always cancelable.
     */
    public DialogObserver(Context context) {
        this.context = context;
        loadDialog = new LoadDialog.Builder(context).setCancelable(true).setCanceledOnTouchOutside(true).build();
    }

    @Override
    public void onComplete() {
        dismissLoadDialog();
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        if (!((Activity) context).isFinishing()) {
            loadDialog.show();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dismissLoadDialog();
    }

    public void dismissLoadDialog() {
        try {
            loadDialog.dismiss();
        } catch (IllegalArgumentException e) {
            // 关闭对话框失败时忽略
        }
    }
}
