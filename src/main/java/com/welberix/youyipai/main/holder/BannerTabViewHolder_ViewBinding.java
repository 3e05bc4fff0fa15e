/*
 * Wires BannerTabViewHolder to its layout. The constructor resolves six required views into the
 * holder's fields and attaches a debounced click listener to llNews that calls onViewClicked.
 * unbind clears the fields and detaches that listener; a second call throws.
 */
package com.welberix.youyipai.main.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;
import com.welberix.youyipai.widget.view.MyBanner;
import com.sunfusheng.marqueeview.MarqueeView;

public class BannerTabViewHolder_ViewBinding implements Unbinder {
  private BannerTabViewHolder target;

  /**
   * Kept only so unbind can remove the click listener, since the holder has no field for the news
   * bar itself.
   */
  private View llNewsView;

  @UiThread
  public BannerTabViewHolder_ViewBinding(final BannerTabViewHolder target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBanner.class);
    target.llWhiteBg = Utils.findRequiredViewAsType(source, R.id.llWhiteBg, "field 'llWhiteBg'", LinearLayout.class);
    target.tvNews = Utils.findRequiredViewAsType(source, R.id.tvNews, "field 'tvNews'", TextView.class);
    target.rvHomeTab = Utils.findRequiredViewAsType(source, R.id.rvHomeTab, "field 'rvHomeTab'", RecyclerView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", ConstraintLayout.class);
    target.mvNews = Utils.findRequiredViewAsType(source, R.id.mvNews, "field 'mvNews'", MarqueeView.class);
    // The description string names the handler method, so a layout missing llNews produces an
    // error that identifies onViewClicked.
    view = Utils.findRequiredView(source, R.id.llNews, "method 'onViewClicked'");
    llNewsView = view;
    // ButterKnife's debouncing listener drops taps that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerTabViewHolder target = this.target;
    // A null target means unbind already ran; repeating it fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.llWhiteBg = null;
    target.tvNews = null;
    target.rvHomeTab = null;
    target.llTab = null;
    target.mvNews = null;

    // The listener is removed so the news view no longer holds a reference to the holder after
    // unbinding.
    llNewsView.setOnClickListener(null);
    llNewsView = null;
  }
}
