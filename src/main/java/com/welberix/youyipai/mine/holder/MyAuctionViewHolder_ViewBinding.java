/*
 * Wires a MyAuctionViewHolder to its row layout. The constructor looks up the six annotated views
 * by id and stores them in the holder. unbind clears them, and it may be called only once.
 */
package com.welberix.youyipai.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyAuctionViewHolder_ViewBinding implements Unbinder {
  private MyAuctionViewHolder target;

  @UiThread
  public MyAuctionViewHolder_ViewBinding(MyAuctionViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the id is absent or the view's class
    // differs.
    target.ivAuctionImg = Utils.findRequiredViewAsType(source, R.id.ivAuctionImg, "field 'ivAuctionImg'", RoundedImageView.class);
    target.tvAuctionNew = Utils.findRequiredViewAsType(source, R.id.tvAuctionNew, "field 'tvAuctionNew'", TextView.class);
    target.tvAuctionTitle = Utils.findRequiredViewAsType(source, R.id.tvAuctionTitle, "field 'tvAuctionTitle'", TextView.class);
    target.tvAuctionIntegral = Utils.findRequiredViewAsType(source, R.id.tvAuctionIntegral, "field 'tvAuctionIntegral'", TextView.class);
    target.tvOnlookers = Utils.findRequiredViewAsType(source, R.id.tvOnlookers, "field 'tvOnlookers'", TextView.class);
    // The spacer is taken as a plain View, so only its existence is checked.
    target.vPlaceholder = Utils.findRequiredView(source, R.id.vPlaceholder, "field 'vPlaceholder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAuctionViewHolder target = this.target;
    // Clearing target first turns a repeated unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuctionImg = null;
    target.tvAuctionNew = null;
    target.tvAuctionTitle = null;
    target.tvAuctionIntegral = null;
    target.tvOnlookers = null;
    target.vPlaceholder = null;
  }
}
