/*
 * Binds the auction details activity's views and click handlers to its fields and detaches them
 * again. The constructor looks up each required view in the source hierarchy and assigns it to the
 * matching activity field. Four clickable views also get a debouncing listener, and all of them
 * forward to the activity's single onViewClicked, which tells them apart by the view it receives.
 * Those four views are kept in this object so that unbind can remove their listeners after it has
 * nulled the activity's fields. unbind may run only once per binding.
 */
package com.welberix.youyipai.auction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;
import com.welberix.youyipai.widget.view.DetailTimerView;
import com.welberix.youyipai.widget.view.MyBanner;

/**
 * 功能描述:拍卖详情
 */
public class AuctionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private AuctionDetailsActivity target;

    /**
     * Views that received click listeners, held here only so unbind can detach those listeners;
     * the back view behind viewIvBack has no activity field at all.
     */
    private View viewTvCollection;
    private View viewTvRegisterNow;
    private View viewIvBack2;
    private View viewIvBack;
    @UiThread
    public AuctionDetailsActivity_ViewBinding(AuctionDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so the search covers the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuctionDetailsActivity_ViewBinding(final AuctionDetailsActivity target, View source) {
        this.target = target;

        // Reused scratch variable for each view that needs both a field and a listener.
        View view;
        target.mbDetailsBanner = Utils.findRequiredViewAsType(source, R.id.mbDetailsBanner, "field 'mbDetailsBanner'", MyBanner.class);
        target.tvBiddingState = Utils.findRequiredViewAsType(source, R.id.tvBiddingState, "field 'tvBiddingState'", TextView.class);
        target.detailTimerView = Utils.findRequiredViewAsType(source, R.id.detailTimerView, "field 'detailTimerView'", DetailTimerView.class);
        target.tvAuctionTitle = Utils.findRequiredViewAsType(source, R.id.tvAuctionTitle, "field 'tvAuctionTitle'", TextView.class);
        target.tvAuctionDescribe = Utils.findRequiredViewAsType(source, R.id.tvAuctionDescribe, "field 'tvAuctionDescribe'", TextView.class);
        // Clickable views are found first and cast second, because the same uncast view is also
        // stored for unbinding and given a listener.
        view = Utils.findRequiredView(source, R.id.tvCollection, "field 'tvCollection' and method 'onViewClicked'");
        target.tvCollection = Utils.castView(view, R.id.tvCollection, "field 'tvCollection'", TextView.class);
        this.viewTvCollection = view;
        // Debouncing drops rapid repeat taps; the tapped view is passed through so onViewClicked
        // can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAuctionIntegral = Utils.findRequiredViewAsType(source, R.id.tvAuctionIntegral, "field 'tvAuctionIntegral'", TextView.class);
        target.tvOnlookers = Utils.findRequiredViewAsType(source, R.id.tvOnlookers, "field 'tvOnlookers'", TextView.class);
        target.tvBiddingNum = Utils.findRequiredViewAsType(source, R.id.tvBiddingNum, "field 'tvBiddingNum'", TextView.class);
        target.rvBiddingList = Utils.findRequiredViewAsType(source, R.id.rvBiddingList, "field 'rvBiddingList'", RecyclerView.class);
        target.tvStartingPrice = Utils.findRequiredViewAsType(source, R.id.tvStartingPrice, "field 'tvStartingPrice'", TextView.class);
        target.tvStartingPriceNum = Utils.findRequiredViewAsType(source, R.id.tvStartingPriceNum, "field 'tvStartingPriceNum'", TextView.class);
        target.tvPayGuarantee = Utils.findRequiredViewAsType(source, R.id.tvPayGuarantee, "field 'tvPayGuarantee'", TextView.class);
        target.tvIllustrateMarkup = Utils.findRequiredViewAsType(source, R.id.tvIllustrateMarkup, "field 'tvIllustrateMarkup'", TextView.class);
        target.tvMarkupNum = Utils.findRequiredViewAsType(source, R.id.tvMarkupNum, "field 'tvMarkupNum'", TextView.class);
        target.tvBiddingTime = Utils.findRequiredViewAsType(source, R.id.tvBiddingTime, "field 'tvBiddingTime'", TextView.class);
        target.tvBiddingTimeValue = Utils.findRequiredViewAsType(source, R.id.tvBiddingTimeValue, "field 'tvBiddingTimeValue'", TextView.class);
        target.rvAuctionProcess = Utils.findRequiredViewAsType(source, R.id.rvAuctionProcess, "field 'rvAuctionProcess'", RecyclerView.class);
        target.rvAuctionDetails = Utils.findRequiredViewAsType(source, R.id.rvAuctionDetails, "field 'rvAuctionDetails'", RecyclerView.class);
        target.tvCurrentMarkup = Utils.findRequiredViewAsType(source, R.id.tvCurrentMarkup, "field 'tvCurrentMarkup'", TextView.class);
        target.tvMarkupAmplitude = Utils.findRequiredViewAsType(source, R.id.tvMarkupAmplitude, "field 'tvMarkupAmplitude'", TextView.class);
        target.tvIntercept = Utils.findRequiredViewAsType(source, R.id.tvIntercept, "field 'tvIntercept'", TextView.class);
        target.dtvBottom = Utils.findRequiredViewAsType(source, R.id.dtvBottom, "field 'dtvBottom'", DetailTimerView.class);
        target.llAuctionState = Utils.findRequiredViewAsType(source, R.id.llAuctionState, "field 'llAuctionState'", LinearLayout.class);
        target.tvAuctionTime = Utils.findRequiredViewAsType(source, R.id.tvAuctionTime, "field 'tvAuctionTime'", TextView.class);
        target.tvNoDetails = Utils.findRequiredViewAsType(source, R.id.tvNoDetails, "field 'tvNoDetails'", TextView.class);
        target.tvNoBidding = Utils.findRequiredViewAsType(source, R.id.tvNoBidding, "field 'tvNoBidding'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRegisterNow, "field 'tvRegisterNow' and method 'onViewClicked'");
        target.tvRegisterNow = Utils.castView(view, R.id.tvRegisterNow, "field 'tvRegisterNow'", TextView.class);
        this.viewTvRegisterNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.nsvAuctionDetails = Utils.findRequiredViewAsType(source, R.id.nsvAuctionDetails, "field 'nsvAuctionDetails'", NestedScrollView.class);
        target.tvDetailsTop = Utils.findRequiredViewAsType(source, R.id.tvDetailsTop, "field 'tvDetailsTop'", TextView.class);
        target.llDetailsTop = Utils.findRequiredViewAsType(source, R.id.llDetailsTop, "field 'llDetailsTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBack2, "field 'ivBack2' and method 'onViewClicked'");
        target.ivBack2 = Utils.castView(view, R.id.ivBack2, "field 'ivBack2'", ImageView.class);
        this.viewIvBack2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is bound for its click only, so no activity field is set and unbind has no
        // field to clear for it.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        this.viewIvBack = view;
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
        // Takes the target and clears it before doing anything else, so a repeated unbind throws
        // instead of clearing twice.
        AuctionDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the activity from holding its views after unbinding.
        target.mbDetailsBanner = null;
        target.tvBiddingState = null;
        target.detailTimerView = null;
        target.tvAuctionTitle = null;
        target.tvAuctionDescribe = null;
        target.tvCollection = null;
        target.tvAuctionIntegral = null;
        target.tvOnlookers = null;
        target.tvBiddingNum = null;
        target.rvBiddingList = null;
        target.tvStartingPrice = null;
        target.tvStartingPriceNum = null;
        target.tvPayGuarantee = null;
        target.tvIllustrateMarkup = null;
        target.tvMarkupNum = null;
        target.tvBiddingTime = null;
        target.tvBiddingTimeValue = null;
        target.rvAuctionProcess = null;
        target.rvAuctionDetails = null;
        target.tvCurrentMarkup = null;
        target.tvMarkupAmplitude = null;
        target.tvIntercept = null;
        target.dtvBottom = null;
        target.llAuctionState = null;
        target.tvAuctionTime = null;
        target.tvNoDetails = null;
        target.tvNoBidding = null;
        target.tvRegisterNow = null;
        target.nsvAuctionDetails = null;
        target.tvDetailsTop = null;
        target.llDetailsTop = null;
        target.ivBack2 = null;

        // Listeners capture the activity, so removing them keeps the views from still reaching it;
        // each saved view is then released as well.
        this.viewTvCollection.setOnClickListener(null);
        this.viewTvCollection = null;
        this.viewTvRegisterNow.setOnClickListener(null);
        this.viewTvRegisterNow = null;
        this.viewIvBack2.setOnClickListener(null);
        this.viewIvBack2 = null;
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
    }
}
