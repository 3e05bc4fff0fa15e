/*
 * Binds the auction row's image, timer, labels and layout containers from the row view into the
 * view holder's fields, and clears them again. Every lookup is required, so the source view must
 * contain every id used here, and unbind may run only once per binding.
 */
package com.welberix.youyipai.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;
import com.welberix.youyipai.widget.view.DetailTimerView;

public class AuctionViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; nulled by unbind to mark the binding as cleared.
     */
    private AuctionViewHolder target;

    @UiThread
    public AuctionViewHolder_ViewBinding(AuctionViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source or the found view is not of the
        // requested class.
        target.ivAuctionImg = Utils.findRequiredViewAsType(source, R.id.ivAuctionImg, "field 'ivAuctionImg'", ImageView.class);
        target.detailTimerView = Utils.findRequiredViewAsType(source, R.id.detailTimerView, "field 'detailTimerView'", DetailTimerView.class);
        target.tvAuctionNew = Utils.findRequiredViewAsType(source, R.id.tvAuctionNew, "field 'tvAuctionNew'", TextView.class);
        target.tvAuctionTitle = Utils.findRequiredViewAsType(source, R.id.tvAuctionTitle, "field 'tvAuctionTitle'", TextView.class);
        target.tvAuctionIntegral = Utils.findRequiredViewAsType(source, R.id.tvAuctionIntegral, "field 'tvAuctionIntegral'", TextView.class);
        target.tvOnlookers = Utils.findRequiredViewAsType(source, R.id.tvOnlookers, "field 'tvOnlookers'", TextView.class);
        // No cast is done here because the vPlaceholder field is a plain View.
        target.vPlaceholder = Utils.findRequiredView(source, R.id.vPlaceholder, "field 'vPlaceholder'");
        target.tvBiddingState = Utils.findRequiredViewAsType(source, R.id.tvBiddingState, "field 'tvBiddingState'", TextView.class);
        target.tvBiddingTime = Utils.findRequiredViewAsType(source, R.id.tvBiddingTime, "field 'tvBiddingTime'", TextView.class);
        target.llAuctionState = Utils.findRequiredViewAsType(source, R.id.llAuctionState, "field 'llAuctionState'", LinearLayout.class);
        target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        target.llAuctionBottom = Utils.findRequiredViewAsType(source, R.id.llAuctionBottom, "field 'llAuctionBottom'", LinearLayout.class);
        target.tvInProgress = Utils.findRequiredViewAsType(source, R.id.tvInProgress, "field 'tvInProgress'", TextView.class);
        target.llInProgress = Utils.findRequiredViewAsType(source, R.id.llInProgress, "field 'llInProgress'", LinearLayout.class);
        target.ivInProgress = Utils.findRequiredViewAsType(source, R.id.ivInProgress, "field 'ivInProgress'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuctionViewHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only fields are cleared because this binding sets no listeners.
        target.ivAuctionImg = null;
        target.detailTimerView = null;
        target.tvAuctionNew = null;
        target.tvAuctionTitle = null;
        target.tvAuctionIntegral = null;
        target.tvOnlookers = null;
        target.vPlaceholder = null;
        target.tvBiddingState = null;
        target.tvBiddingTime = null;
        target.llAuctionState = null;
        target.ivCollection = null;
        target.llAuctionBottom = null;
        target.tvInProgress = null;
        target.llInProgress = null;
        target.ivInProgress = null;
    }
}
