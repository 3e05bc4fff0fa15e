/*
 * Binds MyBidActivity's heading, tab strip and pager fields to required views, and routes iv_back
 * clicks to onViewClicked through a debouncing listener. Unlike the other two bindings it
 * implements Unbinder itself and has no parent binding. unbind clears the fields and the listener.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.util.CustomViewPager;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.widget.view.Sliding2TabLayout;

public class MyBidActivity_ViewBinding implements Unbinder {
    private MyBidActivity target;

    private View backView;

    @UiThread
    public MyBidActivity_ViewBinding(MyBidActivity target) {
        // The decor view of the activity's window is the search root for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBidActivity_ViewBinding(MyBidActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a missing view or a view of the wrong class fails
        // at bind time rather than later.
        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
        target.stlMyBid = Utils.findRequiredViewAsType(source, R.id.stlMyBid, "field 'stlMyBid'", Sliding2TabLayout.class);
        target.cvpMyBid = Utils.findRequiredViewAsType(source, R.id.cvpMyBid, "field 'cvpMyBid'", CustomViewPager.class);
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
    @CallSuper
    public void unbind() {
        MyBidActivity target = this.target;
        // Nulling target on the first call makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeading = null;
        target.stlMyBid = null;
        target.cvpMyBid = null;

        // The listener is detached so the view no longer holds a reference back to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
