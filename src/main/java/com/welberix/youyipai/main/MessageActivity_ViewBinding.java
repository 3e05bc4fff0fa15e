package com.welberix.youyipai.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.util.CustomViewPager;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.widget.view.Sliding2TabLayout;

/**
 * Binds the heading, the tab strip and the pager of MessageActivity, and the back click.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View backView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
    target.stlMessage = Utils.findRequiredViewAsType(source, R.id.stlMessage, "field 'stlMessage'", Sliding2TabLayout.class);
    target.cvpMessage = Utils.findRequiredViewAsType(source, R.id.cvpMessage, "field 'cvpMessage'", CustomViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.stlMessage = null;
    target.cvpMessage = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
