/*
 * Binds the auction fragment's heading, back icon, tab strip and pager from the fragment's view
 * into its fields and clears them again. Lookups fail with an exception if any id is missing, and
 * unbind may run only once.
 */
package com.welberix.youyipai.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberix.common.util.CustomViewPager;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.widget.view.Sliding2TabLayout;

public class AuctionFragment_ViewBinding implements Unbinder {
    private AuctionFragment target;

    /**
     * The source is the fragment's own view, passed in explicitly.
     */
    @UiThread
    public AuctionFragment_ViewBinding(AuctionFragment target, View source) {
        this.target = target;

        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
        target.stlAuction = Utils.findRequiredViewAsType(source, R.id.stlAuction, "field 'stlAuction'", Sliding2TabLayout.class);
        target.cvpAuction = Utils.findRequiredViewAsType(source, R.id.cvpAuction, "field 'cvpAuction'", CustomViewPager.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuctionFragment target = this.target;
        // A cleared target marks the binding as already undone, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No click listeners are bound here, so unbinding only has to null the fields.
        target.tvHeading = null;
        target.stlAuction = null;
        target.cvpAuction = null;
        target.ivBack = null;
    }
}
