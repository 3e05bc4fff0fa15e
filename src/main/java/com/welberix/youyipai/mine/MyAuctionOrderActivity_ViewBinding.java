/*
 * Binds MyAuctionOrderActivity's heading field and back button click on top of the base class's
 * bindings. The constructor binds the base part first; unbind releases this class's own references
 * and then calls the base unbind.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.base.BaseLoadActivity_ViewBinding;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

public class MyAuctionOrderActivity_ViewBinding extends BaseLoadActivity_ViewBinding {
  private MyAuctionOrderActivity target;

  private View viewIvBack;

  @UiThread
  public MyAuctionOrderActivity_ViewBinding(MyAuctionOrderActivity target) {
    // Uses the activity window's decor view as the root, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuctionOrderActivity_ViewBinding(final MyAuctionOrderActivity target, View source) {
    // The base class's views are bound before this class's own views.
    super(target, source);

    this.target = target;

    View view;
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyAuctionOrderActivity target = this.target;
    // A second call throws here, before super.unbind, so the base bindings are never cleared twice
    // through this path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // The parent's unbind is called last, reversing the order used in the constructor.
    super.unbind();
  }
}
