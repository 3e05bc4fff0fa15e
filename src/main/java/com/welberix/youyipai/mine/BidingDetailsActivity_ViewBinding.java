/*
 * Looks up the ten views of the bidding-details layout into BidingDetailsActivity's fields and
 * sends back-button taps to its onViewClicked(View). Each lookup is required and type-checked, so
 * a layout missing one of these ids fails when the binding is constructed. unbind nulls the
 * fields, removes the one listener and can be called only once.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BidingDetailsActivity_ViewBinding implements Unbinder {
    private BidingDetailsActivity target;

    /**
     * The back button is the only view given a listener, so it is the only view the binding must
     * keep for unbind.
     */
    private View ivBackView;

    @UiThread
    public BidingDetailsActivity_ViewBinding(BidingDetailsActivity bidingDetailsActivity) {
        // Binding against the decor view searches the whole window, so views outside the content
        // area are found too.
        this(bidingDetailsActivity, bidingDetailsActivity.getWindow().getDecorView());
    }

    @UiThread
    public BidingDetailsActivity_ViewBinding(final BidingDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
        target.tvBidType = Utils.findRequiredViewAsType(source, R.id.tvBidType, "field 'tvBidType'", TextView.class);
        target.tvBidTime = Utils.findRequiredViewAsType(source, R.id.tvBidTime, "field 'tvBidTime'", TextView.class);
        target.ivAuctionImg = Utils.findRequiredViewAsType(source, R.id.ivAuctionImg, "field 'ivAuctionImg'", RoundedImageView.class);
        target.tvAuctionTitle = Utils.findRequiredViewAsType(source, R.id.tvAuctionTitle, "field 'tvAuctionTitle'", TextView.class);
        target.tvAuctionIntegral = Utils.findRequiredViewAsType(source, R.id.tvAuctionIntegral, "field 'tvAuctionIntegral'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvMargin = Utils.findRequiredViewAsType(source, R.id.tvMargin, "field 'tvMargin'", TextView.class);
        target.tvLotNumber = Utils.findRequiredViewAsType(source, R.id.tvLotNumber, "field 'tvLotNumber'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tvOrderNumber, "field 'tvOrderNumber'", TextView.class);
        // iv_back has no field on the activity; it is bound only so its tap reaches onViewClicked,
        // which calls finish.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        // The debouncing listener ignores a second tap that arrives while the first is still being
        // handled, so finish is called once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BidingDetailsActivity target = this.target;
        // A null target marks bindings already cleared, so calling unbind twice throws instead of
        // dereferencing the nulled back-button view.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call sees the cleared state
        // even if nulling a field goes wrong.
        this.target = null;

        target.tvHeading = null;
        target.tvBidType = null;
        target.tvBidTime = null;
        target.ivAuctionImg = null;
        target.tvAuctionTitle = null;
        target.tvAuctionIntegral = null;
        target.tvNumber = null;
        target.tvMargin = null;
        target.tvLotNumber = null;
        target.tvOrderNumber = null;

        // Detaching the listener removes the anonymous class's reference to the activity held by
        // the view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
