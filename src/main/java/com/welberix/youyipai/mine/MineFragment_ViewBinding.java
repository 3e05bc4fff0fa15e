/*
 * Connects the views of an inflated fragment layout to MineFragment's fields and sends clicks on
 * fifteen views to the fragment's single onViewClicked method. The constructor looks up each id
 * under the given root view, stores eight of the views in the fragment's fields, and attaches a
 * debouncing click listener to each clickable one. It keeps its own reference to every clickable
 * view so that unbind can later detach the listener. unbind clears the fragment's fields, removes
 * every listener and drops the references; it may run only once, and a second call throws.
 */
package com.welberix.youyipai.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fragment's fields; it is set to null during unbind, and a
   * null value marks the bindings as already cleared.
   */
  private MineFragment target;

  /**
   * Each view* field holds a clicked view only so that unbind can detach its listener, because
   * some of these views have no matching field in the fragment.
   */
  private View viewIvAvatar;

  private View viewLlAuthentication;

  private View viewTvNotLogin;

  private View viewIvEdit;

  private View viewLlWalletWithdraw;

  private View viewTvToWithdraw;

  private View viewTvViewAll;

  private View viewTvMyBid1;

  private View viewTvMyBid2;

  private View viewTvMyBid3;

  private View viewTvMyBid4;

  private View viewTvMyAuction;

  private View viewTvMyCollection;

  private View viewTvAboutUs;

  private View viewTvSettings;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // A view that is both a fragment field and a click source is looked up once and then cast, so
    // the field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", RoundedImageView.class);
    viewIvAvatar = view;
    // Every listener forwards to the same onViewClicked, so the fragment has to tell the sources
    // apart by v.getId(). Under ButterKnife's debouncing, a second click that arrives before the
    // first one's re-enable post has run is dropped, and that applies across all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four text views are only read or written by the fragment and get no click handling.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvVerified = Utils.findRequiredViewAsType(source, R.id.tvVerified, "field 'tvVerified'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llAuthentication, "field 'llAuthentication' and method 'onViewClicked'");
    target.llAuthentication = Utils.castView(view, R.id.llAuthentication, "field 'llAuthentication'", LinearLayout.class);
    viewLlAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNotLogin, "field 'tvNotLogin' and method 'onViewClicked'");
    target.tvNotLogin = Utils.castView(view, R.id.tvNotLogin, "field 'tvNotLogin'", TextView.class);
    viewTvNotLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEdit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are click sources only: findRequiredView still enforces that each one
    // exists, but nothing is stored in the fragment.
    view = Utils.findRequiredView(source, R.id.llWalletWithdraw, "method 'onViewClicked'");
    viewLlWalletWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToWithdraw, "method 'onViewClicked'");
    viewTvToWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvViewAll, "method 'onViewClicked'");
    viewTvViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four bid entries are separate ids that share the one handler, so adding a fifth means a
    // new field, a new lookup here and a new case in the fragment.
    view = Utils.findRequiredView(source, R.id.tvMyBid1, "method 'onViewClicked'");
    viewTvMyBid1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyBid2, "method 'onViewClicked'");
    viewTvMyBid2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyBid3, "method 'onViewClicked'");
    viewTvMyBid3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyBid4, "method 'onViewClicked'");
    viewTvMyBid4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyAuction, "method 'onViewClicked'");
    viewTvMyAuction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyCollection, "method 'onViewClicked'");
    viewTvMyCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAboutUs, "method 'onViewClicked'");
    viewTvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSettings, "method 'onViewClicked'");
    viewTvSettings = view;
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
    MineFragment target = this.target;
    // Reading the target and setting it to null up front makes a repeated unbind fail fast instead
    // of calling setOnClickListener on references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight views the constructor stored in the fragment are nulled here; the click-only
    // views never touched fragment state.
    target.ivAvatar = null;
    target.tvNickName = null;
    target.tvVerified = null;
    target.tvAccount = null;
    target.tvIntegral = null;
    target.llAuthentication = null;
    target.tvNotLogin = null;
    target.ivEdit = null;

    // Removing each listener stops the anonymous inner classes, which hold the fragment, from
    // keeping it reachable through views that outlive it.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewLlAuthentication.setOnClickListener(null);
    viewLlAuthentication = null;
    viewTvNotLogin.setOnClickListener(null);
    viewTvNotLogin = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewLlWalletWithdraw.setOnClickListener(null);
    viewLlWalletWithdraw = null;
    viewTvToWithdraw.setOnClickListener(null);
    viewTvToWithdraw = null;
    viewTvViewAll.setOnClickListener(null);
    viewTvViewAll = null;
    viewTvMyBid1.setOnClickListener(null);
    viewTvMyBid1 = null;
    viewTvMyBid2.setOnClickListener(null);
    viewTvMyBid2 = null;
    viewTvMyBid3.setOnClickListener(null);
    viewTvMyBid3 = null;
    viewTvMyBid4.setOnClickListener(null);
    viewTvMyBid4 = null;
    viewTvMyAuction.setOnClickListener(null);
    viewTvMyAuction = null;
    viewTvMyCollection.setOnClickListener(null);
    viewTvMyCollection = null;
    viewTvAboutUs.setOnClickListener(null);
    viewTvAboutUs = null;
    viewTvSettings.setOnClickListener(null);
    viewTvSettings = null;
  }
}
