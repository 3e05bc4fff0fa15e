/*
 * Connects MyBankCardActivity's annotated fields and click handler to views in its layout, on top
 * of the bindings its parent class makes. The constructor looks up tv_heading and txt_iv_right as
 * required views. Clicks on txt_iv_right and iv_back go to onViewClicked through debouncing
 * listeners. unbind clears these fields and listeners, then lets the parent clear its own.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.base.BaseLoadActivity_ViewBinding;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

public class MyBankCardActivity_ViewBinding extends BaseLoadActivity_ViewBinding {
    private MyBankCardActivity target;

    private View txtIvRightView;
    private View backView;

    @UiThread
    public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
        // The window's decor view serves as the root in which all ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBankCardActivity_ViewBinding(MyBankCardActivity target, View source) {
        // The parent binds its views first, before this class adds the heading and right-label
        // bindings.
        super(target, source);

        this.target = target;

        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
        View view;
        // This one view is both a field and a click target, so it is also kept in txtIvRightView
        // for unbind to detach its listener.
        view = Utils.findRequiredView(source, R.id.txt_iv_right, "field 'txtIvRight' and method 'onViewClicked'");
        target.txtIvRight = Utils.castView(view, R.id.txt_iv_right, "field 'txtIvRight'", TextView.class);
        txtIvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyBankCardActivity target = this.target;
        // target is nulled on the first unbind, so a second call fails here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeading = null;
        target.txtIvRight = null;

        txtIvRightView.setOnClickListener(null);
        txtIvRightView = null;
        backView.setOnClickListener(null);
        backView = null;

        // The parent's bindings are cleared last, mirroring the constructor's order.
        super.unbind();
    }
}
