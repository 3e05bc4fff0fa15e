/*
 * Connects a MyCollectionViewHolder to its row view. The constructor looks up each annotated id in
 * source, checks its type and stores it in the holder's field, and routes the collect icon's
 * clicks to onViewClicked. unbind undoes all of this once. The holder and the icon view are kept
 * so that unbind can clear both.
 */
package com.welberix.youyipai.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;
import com.welberix.youyipai.widget.view.DetailTimerView;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyCollectionViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled; it is set to null in unbind to mark the binding as
     * cleared.
     */
    private MyCollectionViewHolder target;
    /**
     * The collect icon view, kept so unbind can remove its click listener.
     */
    private View ivCollectionView;

    @UiThread
    public MyCollectionViewHolder_ViewBinding(final MyCollectionViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails if the id is absent from source or the view is not of the
        // given type, and the quoted text names the field in that error.
        target.ivAuctionImg = Utils.findRequiredViewAsType(source, R.id.ivAuctionImg, "field 'ivAuctionImg'", RoundedImageView.class);
        target.detailTimerView = Utils.findRequiredViewAsType(source, R.id.detailTimerView, "field 'detailTimerView'", DetailTimerView.class);
        target.tvAuctionNew = Utils.findRequiredViewAsType(source, R.id.tvAuctionNew, "field 'tvAuctionNew'", TextView.class);
        target.tvAuctionTitle = Utils.findRequiredViewAsType(source, R.id.tvAuctionTitle, "field 'tvAuctionTitle'", TextView.class);
        target.tvAuctionIntegral = Utils.findRequiredViewAsType(source, R.id.tvAuctionIntegral, "field 'tvAuctionIntegral'", TextView.class);
        target.tvOnlookers = Utils.findRequiredViewAsType(source, R.id.tvOnlookers, "field 'tvOnlookers'", TextView.class);
        // vPlaceholder is typed View, so it needs no cast.
        target.vPlaceholder = Utils.findRequiredView(source, R.id.vPlaceholder, "field 'vPlaceholder'");
        View view;
        // The icon is looked up once and serves both the field and the click handler, so its
        // description names both.
        view = Utils.findRequiredView(source, R.id.ivCollection, "field 'ivCollection' and method 'onViewClicked'");
        target.ivCollection = Utils.castView(view, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
        ivCollectionView = view;
        // The debouncing listener ignores a click that follows another before the main thread
        // re-enables it, then forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBiddingState = Utils.findRequiredViewAsType(source, R.id.tvBiddingState, "field 'tvBiddingState'", TextView.class);
        target.tvBiddingTime = Utils.findRequiredViewAsType(source, R.id.tvBiddingTime, "field 'tvBiddingTime'", TextView.class);
        target.llAuctionState = Utils.findRequiredViewAsType(source, R.id.llAuctionState, "field 'llAuctionState'", LinearLayout.class);
        target.llAuctionBottom = Utils.findRequiredViewAsType(source, R.id.llAuctionBottom, "field 'llAuctionBottom'", LinearLayout.class);
        target.tvInProgress = Utils.findRequiredViewAsType(source, R.id.tvInProgress, "field 'tvInProgress'", TextView.class);
        target.llInProgress = Utils.findRequiredViewAsType(source, R.id.llInProgress, "field 'llInProgress'", LinearLayout.class);
        target.ivInProgress = Utils.findRequiredViewAsType(source, R.id.ivInProgress, "field 'ivInProgress'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionViewHolder target = this.target;
        // Unbinding twice throws, because target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAuctionImg = null;
        target.detailTimerView = null;
        target.tvAuctionNew = null;
        target.tvAuctionTitle = null;
        target.tvAuctionIntegral = null;
        target.tvOnlookers = null;
        target.vPlaceholder = null;
        target.ivCollection = null;
        target.tvBiddingState = null;
        target.tvBiddingTime = null;
        target.llAuctionState = null;
        target.llAuctionBottom = null;
        target.tvInProgress = null;
        target.llInProgress = null;
        target.ivInProgress = null;

        // The anonymous listener captures target, so removing it drops the icon view's last
        // reference to the holder.
        ivCollectionView.setOnClickListener(null);
        ivCollectionView = null;
    }
}
