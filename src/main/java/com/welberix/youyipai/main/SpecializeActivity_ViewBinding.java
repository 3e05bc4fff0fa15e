/*
 * Connects SpecializeActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up every required view in the source hierarchy by id and assigns it, cast to
 * the field's type, to the target activity. It routes both back icons through a debouncing click
 * listener to the single onViewClicked method. unbind() clears those fields and detaches both
 * listeners, and a second call throws.
 */
package com.welberix.youyipai.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SpecializeActivity_ViewBinding implements Unbinder {
  private SpecializeActivity target;

  /**
   * Both back views are kept only so unbind() can detach their listeners.
   */
  private View back2View;

  private View backView;

  @UiThread
  public SpecializeActivity_ViewBinding(SpecializeActivity target) {
    // Uses the window's decor view as the root, so any view in the content hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecializeActivity_ViewBinding(final SpecializeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has a different type, so a layout
    // mismatch fails here rather than later as a null field.
    target.llSpecialize = Utils.findRequiredViewAsType(source, R.id.llSpecialize, "field 'llSpecialize'", ConstraintLayout.class);
    target.rvSpecialize = Utils.findRequiredViewAsType(source, R.id.rvSpecialize, "field 'rvSpecialize'", RecyclerView.class);
    target.ivPlaceholder = Utils.findRequiredViewAsType(source, R.id.ivPlaceholder, "field 'ivPlaceholder'", ImageView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'mEmptyImg'", ImageView.class);
    target.mEmptyViewTxt = Utils.findRequiredViewAsType(source, R.id.empty_view_txt, "field 'mEmptyViewTxt'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nsvSpecialize = Utils.findRequiredViewAsType(source, R.id.nsvSpecialize, "field 'nsvSpecialize'", NestedScrollView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'llToolbar'", LinearLayout.class);
    // ivBack2 is both a field and a click target; ivBack below is only a click target, so no field
    // is assigned for it.
    view = Utils.findRequiredView(source, R.id.ivBack2, "field 'ivBack2' and method 'onViewClicked'");
    target.ivBack2 = Utils.castView(view, R.id.ivBack2, "field 'ivBack2'", ImageView.class);
    back2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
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
    SpecializeActivity target = this.target;
    // Fails on a repeated unbind(), because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSpecialize = null;
    target.rvSpecialize = null;
    target.ivPlaceholder = null;
    target.emptyView = null;
    target.mEmptyImg = null;
    target.mEmptyViewTxt = null;
    target.refreshLayout = null;
    target.nsvSpecialize = null;
    target.llToolbar = null;
    target.ivBack2 = null;

    // Listeners are detached before the references are dropped so neither icon can call back into
    // the destroyed activity.
    back2View.setOnClickListener(null);
    back2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
