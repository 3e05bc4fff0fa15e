/*
 * Links a MyBiddingViewHolder to its row layout. The constructor resolves each annotated view id
 * within the row and assigns it to the holder's field. unbind reverses those assignments. Nothing
 * else is attached, so no listeners need removing.
 */
package com.welberix.youyipai.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyBiddingViewHolder_ViewBinding implements Unbinder {
  private MyBiddingViewHolder target;

  /**
   * This must be called on the main thread with the row's root view as source.
   */
  @UiThread
  public MyBiddingViewHolder_ViewBinding(MyBiddingViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error naming the quoted field if the layout lacks the id or
    // holds a view of another class. A mismatch therefore surfaces when the row is first created.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.ivAuctionImg = Utils.findRequiredViewAsType(source, R.id.ivAuctionImg, "field 'ivAuctionImg'", RoundedImageView.class);
    target.tvAuctionTitle = Utils.findRequiredViewAsType(source, R.id.tvAuctionTitle, "field 'tvAuctionTitle'", TextView.class);
    target.tvAuctionIntegral = Utils.findRequiredViewAsType(source, R.id.tvAuctionIntegral, "field 'tvAuctionIntegral'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.llAmount, "field 'llAmount'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvBiddingState = Utils.findRequiredViewAsType(source, R.id.tvBiddingState, "field 'tvBiddingState'", TextView.class);
    // This is a presence-only lookup, because the field is a plain View.
    target.vPlaceholder = Utils.findRequiredView(source, R.id.vPlaceholder, "field 'vPlaceholder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBiddingViewHolder target = this.target;
    // Taking the local copy and then nulling target makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer references any view of the row.
    target.tvOrderNo = null;
    target.tvOrderDate = null;
    target.ivAuctionImg = null;
    target.tvAuctionTitle = null;
    target.tvAuctionIntegral = null;
    target.tvAmount = null;
    target.llAmount = null;
    target.tvNumber = null;
    target.tvBiddingState = null;
    target.vPlaceholder = null;
  }
}
