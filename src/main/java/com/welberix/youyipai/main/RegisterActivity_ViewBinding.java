/*
 * Connects RegisterActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view in the source hierarchy, casts it to the field's
 * declared type and stores it on the target. It routes the clicks of eight views through
 * DebouncingOnClickListener to the single onViewClicked method, which branches on the view id.
 * unbind() reverses this: it clears the target's view fields and detaches every listener, and it
 * must be called at most once.
 */
package com.welberix.youyipai.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The eight View fields below keep the clickable views only so unbind() can detach their
   * listeners; three of them have no matching field on the activity.
   */
  private View crossView;

  private View clearView;

  private View lookPasswordView;

  private View agreeView;

  private View registerView;

  private View registerPrivacyView;

  private View privacyPolicyView;

  private View loginView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ivCross, "field 'ivCross' and method 'onViewClicked'");
    // castView checks the view against the declared type before assigning it to the activity
    // field.
    target.ivCross = Utils.castView(view, R.id.ivCross, "field 'ivCross'", ImageView.class);
    crossView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The account field gets no click listener; its focus and text listeners are attached by the
    // activity itself in initViews.
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.etAccountName, "field 'etAccountName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivLookPassword, "field 'ivLookPassword' and method 'onViewClicked'");
    target.ivLookPassword = Utils.castView(view, R.id.ivLookPassword, "field 'ivLookPassword'", ImageView.class);
    lookPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAgree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.ivAgree, "field 'ivAgree'", ImageView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are click targets only, so they are looked up without a cast or field
    // assignment.
    view = Utils.findRequiredView(source, R.id.tvRegisterPrivacy, "method 'onViewClicked'");
    registerPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "method 'onViewClicked'");
    loginView = view;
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
    RegisterActivity target = this.target;
    // A second unbind() fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding no longer holds the activity.
    this.target = null;

    target.ivCross = null;
    target.etAccountName = null;
    target.ivClear = null;
    target.etPassword = null;
    target.ivLookPassword = null;
    target.ivAgree = null;
    target.tvRegister = null;

    // Listeners are removed before references are dropped so the views no longer call back into
    // the activity.
    crossView.setOnClickListener(null);
    crossView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    lookPasswordView.setOnClickListener(null);
    lookPasswordView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    registerPrivacyView.setOnClickListener(null);
    registerPrivacyView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
