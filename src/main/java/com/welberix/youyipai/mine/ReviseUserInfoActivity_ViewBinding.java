/*
 * Binds ReviseUserInfoActivity's views by id with ButterKnife, filling its heading, the nickname,
 * email and password inputs with their containers, the visibility icon and the save text. Clicks
 * on the visibility icon, the save text and the back icon are routed to onViewClicked through
 * debouncing listeners. The three clicked views are kept so unbind can detach them. Unlike the
 * wallet binding, it has no base binding to chain to and implements Unbinder directly.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

public class ReviseUserInfoActivity_ViewBinding implements Unbinder {
  private ReviseUserInfoActivity target;

  private View ivLookPasswordView;

  private View tvSaveView;

  private View ivBackView;

  @UiThread
  public ReviseUserInfoActivity_ViewBinding(ReviseUserInfoActivity target) {
    // Views are looked up in the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseUserInfoActivity_ViewBinding(final ReviseUserInfoActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, naming the field in the message.
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.llNickName = Utils.findRequiredViewAsType(source, R.id.llNickName, "field 'llNickName'", LinearLayout.class);
    target.etMail = Utils.findRequiredViewAsType(source, R.id.etMail, "field 'etMail'", EditText.class);
    target.llMail = Utils.findRequiredViewAsType(source, R.id.llMail, "field 'llMail'", LinearLayout.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.etOldPassword, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    View view;
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.ivLookPassword, "field 'ivLookPassword' and method 'onViewClicked'");
    target.ivLookPassword = Utils.castView(view, R.id.ivLookPassword, "field 'ivLookPassword'", ImageView.class);
    ivLookPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.llPassword, "field 'llPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has no field in the activity; only its listener and a reference for unbind are
    // set.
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
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw instead of running the cleanup twice.
    ReviseUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.tvHeading = null;
    target.etNickName = null;
    target.llNickName = null;
    target.etMail = null;
    target.llMail = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.ivLookPassword = null;
    target.llPassword = null;
    target.tvSave = null;

    // Removing the listeners stops the kept views from calling back into the activity after
    // unbinding.
    ivLookPasswordView.setOnClickListener(null);
    ivLookPasswordView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
