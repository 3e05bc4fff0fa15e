/*
 * Binds HomeFragment's top bar and message views in the ButterKnife style, on top of the fields
 * that BaseLoadFragment_ViewBinding binds in its own constructor. Each required view is looked up
 * under the fragment's root view and assigned to the fragment's fields. The message container is
 * both a field and the click source for onViewClicked, through a debouncing listener. unbind
 * clears these fields and the listener, then lets the base binding clear its own.
 */
package com.welberix.youyipai.main;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.base.BaseLoadFragment_ViewBinding;
import com.welberix.youyipai.R;

public class HomeFragment_ViewBinding extends BaseLoadFragment_ViewBinding {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listener from the message container.
   */
  private View clMessageView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // The base binding runs first, so the base class's fields are set before the home fragment's
    // own.
    super(target, source);

    this.target = target;

    View view;
    target.rlHomeTop = Utils.findRequiredViewAsType(source, R.id.rlHomeTop, "field 'rlHomeTop'", RelativeLayout.class);
    target.tvHomeTop = Utils.findRequiredViewAsType(source, R.id.tvHomeTop, "field 'tvHomeTop'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tvMessageNum, "field 'tvMessageNum'", TextView.class);
    // One lookup serves both the clMessage field and the click handler. castView then checks that
    // the view is a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.clMessage, "field 'clMessage' and method 'onViewClicked'");
    target.clMessage = Utils.castView(view, R.id.clMessage, "field 'clMessage'", ConstraintLayout.class);
    clMessageView = view;
    // The clicked view is passed on, so onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHomeTop = null;
    target.tvHomeTop = null;
    target.ivMessage = null;
    target.tvMessageNum = null;
    target.clMessage = null;

    clMessageView.setOnClickListener(null);
    clMessageView = null;

    // The base unbind runs last, after this class has released its own fields and listener.
    super.unbind();
  }
}
