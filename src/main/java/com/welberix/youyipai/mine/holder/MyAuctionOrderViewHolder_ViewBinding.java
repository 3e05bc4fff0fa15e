/*
 * Attaches a MyAuctionOrderViewHolder to its row layout. The constructor finds every annotated
 * view by id and writes it into the matching holder field. unbind later clears all of those
 * fields. No listeners are set, so binding consists only of lookups.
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

public class MyAuctionOrderViewHolder_ViewBinding implements Unbinder {
  private MyAuctionOrderViewHolder target;

  /**
   * This must run on the main thread, since it reads the inflated view hierarchy.
   */
  @UiThread
  public MyAuctionOrderViewHolder_ViewBinding(MyAuctionOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view has the wrong
    // class. A layout that drops one of these ids therefore fails as soon as the holder is
    // created.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.ivAuctionImg = Utils.findRequiredViewAsType(source, R.id.ivAuctionImg, "field 'ivAuctionImg'", RoundedImageView.class);
    target.tvAuctionTitle = Utils.findRequiredViewAsType(source, R.id.tvAuctionTitle, "field 'tvAuctionTitle'", TextView.class);
    target.tvAuctionIntegral = Utils.findRequiredViewAsType(source, R.id.tvAuctionIntegral, "field 'tvAuctionIntegral'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.llAmount = Utils.findRequiredViewAsType(source, R.id.llAmount, "field 'llAmount'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvYoDou = Utils.findRequiredViewAsType(source, R.id.tvYoDou, "field 'tvYoDou'", TextView.class);
    // vPlaceholder is fetched as a plain View, so only its presence is checked, not its type.
    target.vPlaceholder = Utils.findRequiredView(source, R.id.vPlaceholder, "field 'vPlaceholder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuctionOrderViewHolder target = this.target;
    // Nulling target before the fields means a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments drop the holder's references to the row's views.
    target.tvOrderNo = null;
    target.tvOrderDate = null;
    target.ivAuctionImg = null;
    target.tvAuctionTitle = null;
    target.tvAuctionIntegral = null;
    target.tvAmount = null;
    target.llAmount = null;
    target.tvNumber = null;
    target.tvYoDou = null;
    target.vPlaceholder = null;
  }
}
