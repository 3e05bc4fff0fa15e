/*
 * Binds MyCollectionActivity's heading field and iv_back click handler on top of the parent
 * binding's views. The back view's click goes to onViewClicked through a debouncing listener.
 * unbind nulls the field, detaches the listener and then clears the parent's bindings, and it
 * throws if called twice.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.base.BaseLoadActivity_ViewBinding;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

public class MyCollectionActivity_ViewBinding extends BaseLoadActivity_ViewBinding {
    private MyCollectionActivity target;

    private View backView;

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
        // Lookups are done from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
        // The parent binds its own views before this class adds the heading and back button.
        super(target, source);

        this.target = target;

        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
        View view;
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
        MyCollectionActivity target = this.target;
        // target is nulled on the first call, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeading = null;

        backView.setOnClickListener(null);
        backView = null;

        // The parent's bindings are cleared after this class's, mirroring the constructor's order.
        super.unbind();
    }
}
