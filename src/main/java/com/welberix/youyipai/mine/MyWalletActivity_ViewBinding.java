/*
 * Binds MyWalletActivity's views by id with ButterKnife: the heading, the right-side text, the
 * balance label and the withdraw text go into the activity's fields. Clicks on the right-side
 * text, the withdraw text and the back icon are routed to onViewClicked. The base binding handles
 * the views BaseLoadActivity declares, and unbind clears this class's fields and listeners before
 * delegating to it.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.base.BaseLoadActivity_ViewBinding;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

public class MyWalletActivity_ViewBinding extends BaseLoadActivity_ViewBinding {
  private MyWalletActivity target;

  private View txtRightView;

  private View tvToWithdrawView;

  private View ivBackView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // The one-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time rather than later.
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onViewClicked'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    txtRightView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvToWithdraw, "field 'tvToWithdraw' and method 'onViewClicked'");
    target.tvToWithdraw = Utils.castView(view, R.id.tvToWithdraw, "field 'tvToWithdraw'", TextView.class);
    tvToWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has no field in the activity; only its listener is set and the view is kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // Clearing target first makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.txtRight = null;
    target.tvIntegral = null;
    target.tvToWithdraw = null;

    txtRightView.setOnClickListener(null);
    txtRightView = null;
    tvToWithdrawView.setOnClickListener(null);
    tvToWithdrawView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
