/*
 * Binds MyAuctionListActivity's heading and back button on top of the bindings that
 * BaseLoadActivity_ViewBinding makes for the base class. Teardown runs in reverse: this class
 * clears its own field and listener, and then the base class clears its part.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.base.BaseLoadActivity_ViewBinding;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

public class MyAuctionListActivity_ViewBinding extends BaseLoadActivity_ViewBinding {
  private MyAuctionListActivity target;

  private View viewIvBack;

  @UiThread
  public MyAuctionListActivity_ViewBinding(MyAuctionListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAuctionListActivity_ViewBinding(final MyAuctionListActivity target, View source) {
    // The base binding runs first so that the base class's views exist before the subclass's own
    // views are bound.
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
    MyAuctionListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;

    // The parent's unbind is called last, after this class has released its own references, which
    // mirrors the order used in the constructor.
    super.unbind();
  }
}
