/*
 * Butter Knife binding for SplashActivity: it finds tvJumpOver in the given root, routes its
 * clicks through a debouncing listener to onViewClicked, and on unbind detaches that listener and
 * drops both references.
 */
package com.welberix.youyipai.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View jumpOverView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the activity window's decor view as the root in which tvJumpOver is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvJumpOver, "method 'onViewClicked'");
    jumpOverView = view;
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
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    jumpOverView.setOnClickListener(null);
    jumpOverView = null;
  }
}
