/*
 * Connects the activity's views and back-icon click in the ButterKnife style. It looks up each
 * required view under the given root and assigns it to the activity's fields. It routes clicks
 * through a debouncing listener to onViewClicked. unbind reverses all of this exactly once.
 */
package com.welberix.youyipai.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View ivBackView;

  @UiThread
  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    // An activity binds against its window decor view, which contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebActivity_ViewBinding(final CommonWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change shows up at bind time.
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
    target.layoutToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layoutToolbar'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been handled,
    // so a double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebActivity target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.layoutToolbar = null;
    target.webView = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
