/*
 * Connects a BankCardViewHolder to its inflated row layout. The constructor looks up each
 * annotated view by id, stores it in the holder's field, and attaches click listeners to the card
 * background and the delete button that call the holder's onViewClicked. unbind undoes this a
 * single time by clearing the fields and detaching both listeners; a second call throws.
 */
package com.welberix.youyipai.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;

public class BankCardViewHolder_ViewBinding implements Unbinder {
  private BankCardViewHolder target;

  /**
   * These two views are kept here so that unbind can still detach their listeners after the
   * holder's fields are nulled.
   */
  private View cdCardBgView;
  private View btDeleteView;

  @UiThread
  public BankCardViewHolder_ViewBinding(final BankCardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing from the
    // layout or the view has a different type.
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tvBank, "field 'tvBank'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tvCardNo, "field 'tvCardNo'", TextView.class);
    // This view is first looked up untyped because it is used twice: it fills the field and it
    // also receives a listener.
    View view = Utils.findRequiredView(source, R.id.cdCardBg, "field 'cdCardBg' and method 'onViewClicked'");
    target.cdCardBg = Utils.castView(view, R.id.cdCardBg, "field 'cdCardBg'", ConstraintLayout.class);
    cdCardBgView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btDelete, "field 'btDelete' and method 'onViewClicked'");
    target.btDelete = Utils.castView(view, R.id.btDelete, "field 'btDelete'", Button.class);
    btDeleteView = view;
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
    BankCardViewHolder target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBank = null;
    target.tvCardType = null;
    target.tvCardNo = null;
    target.cdCardBg = null;
    target.btDelete = null;

    // Removing the listeners releases the anonymous classes, which still hold the holder.
    cdCardBgView.setOnClickListener(null);
    cdCardBgView = null;
    btDeleteView.setOnClickListener(null);
    btDeleteView = null;
  }
}
