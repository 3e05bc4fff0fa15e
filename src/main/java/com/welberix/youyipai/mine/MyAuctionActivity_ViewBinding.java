/*
 * Binds MyAuctionActivity's heading text view and sets up click listeners on the back button and
 * the two menu rows, all of which call the activity's onViewClicked. unbind clears the heading
 * field, removes the three listeners, and throws if it is called again.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

public class MyAuctionActivity_ViewBinding implements Unbinder {
  private MyAuctionActivity target;

  private View viewIvBack;

  private View viewLlMyAuction;

  private View viewLlLotOrder;

  @UiThread
  public MyAuctionActivity_ViewBinding(MyAuctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuctionActivity_ViewBinding(final MyAuctionActivity target, View source) {
    this.target = target;

    View view;
    // The heading is bound as a field only; the three views below are click sources and are stored
    // here only so that unbind can remove their listeners.
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // Each DebouncingOnClickListener passes the clicked view through unchanged, and the activity's
    // switch on getId picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llMyAuction, "method 'onViewClicked'");
    viewLlMyAuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLotOrder, "method 'onViewClicked'");
    viewLlLotOrder = view;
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
    // Setting the target to null first is what makes a second unbind throw "Bindings already
    // cleared."
    MyAuctionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlMyAuction.setOnClickListener(null);
    viewLlMyAuction = null;
    viewLlLotOrder.setOnClickListener(null);
    viewLlLotOrder = null;
  }
}
