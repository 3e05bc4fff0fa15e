/*
 * Wires FamousAuctionViewHolder to its layout. The constructor resolves the list and the container
 * into the holder's fields and attaches a debounced listener on llFamousSeeMore that calls
 * onViewClicked. unbind clears both fields and the listener, and a second call throws.
 */
package com.welberix.youyipai.main.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;

public class FamousAuctionViewHolder_ViewBinding implements Unbinder {
  private FamousAuctionViewHolder target;

  /**
   * Kept only so unbind can detach the see-more click listener; the holder has no field for this
   * view.
   */
  private View llFamousSeeMoreView;

  @UiThread
  public FamousAuctionViewHolder_ViewBinding(final FamousAuctionViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.rvFamousAuction = Utils.findRequiredViewAsType(source, R.id.rvFamousAuction, "field 'rvFamousAuction'", RecyclerView.class);
    target.clFamous = Utils.findRequiredViewAsType(source, R.id.clFamous, "field 'clFamous'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.llFamousSeeMore, "method 'onViewClicked'");
    llFamousSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamousAuctionViewHolder target = this.target;
    // A null target marks an unbind that already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFamousAuction = null;
    target.clFamous = null;

    // Detaching the listener drops the view's reference back to the holder.
    llFamousSeeMoreView.setOnClickListener(null);
    llFamousSeeMoreView = null;
  }
}
