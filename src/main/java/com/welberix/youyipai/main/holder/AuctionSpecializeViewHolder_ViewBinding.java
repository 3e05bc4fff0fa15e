/*
 * Connects AuctionSpecializeViewHolder to its inflated layout. The constructor looks up the two
 * required views by id and stores them in the holder's fields. unbind clears those fields and may
 * run only once per binding.
 */
package com.welberix.youyipai.main.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;

public class AuctionSpecializeViewHolder_ViewBinding implements Unbinder {
  private AuctionSpecializeViewHolder target;

  @UiThread
  public AuctionSpecializeViewHolder_ViewBinding(AuctionSpecializeViewHolder target,
      View source) {
    this.target = target;

    target.rvAuctionSpecialize = Utils.findRequiredViewAsType(source, R.id.rvAuctionSpecialize, "field 'rvAuctionSpecialize'", RecyclerView.class);
    target.clSpecialize = Utils.findRequiredViewAsType(source, R.id.clSpecialize, "field 'clSpecialize'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionSpecializeViewHolder target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAuctionSpecialize = null;
    target.clSpecialize = null;
  }
}
