/*
 * Looks up AddBankCardActivity's views by id, stores them in its annotated fields, and attaches
 * click listeners that forward to onViewClicked. unbind undoes both. The binding keeps the target
 * and each clickable view so unbind can detach exactly what the constructor attached.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;

/**
 * Connects the three input fields and the two clickable views of AddBankCardActivity.
 */
public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View viewIvBack;

  private View viewTvSubmit;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // Given only the activity, the window's decor view becomes the root that every id is searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another class, so a
    // layout change fails at bind time rather than later as a null field.
    target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", MediumBoldTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.etCardNo, "field 'etCardNo'", EditText.class);
    // tvSubmit is both a field and a click target, so it is found once, cast for the field, and
    // kept in viewTvSubmit for unbind.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    // After a debounced click, further debounced clicks are ignored until the main thread runs the
    // posted re-enable, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back has no field; only its listener is set, and the view is kept solely so unbind can
    // clear that listener.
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
  @CallSuper
  public void unbind() {
    AddBankCardActivity target = this.target;
    // target doubles as the bound flag. It is nulled first, so a second unbind throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeading = null;
    target.etName = null;
    target.etBankName = null;
    target.etCardNo = null;
    target.tvSubmit = null;

    // The anonymous listeners reference the activity, so removing them stops the views from
    // holding it.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
