/*
 * Wires BoutiqueAuctionViewHolder to its layout. The constructor stores eight required views in
 * the holder's fields. It also attaches debounced click listeners to the three image slots and the
 * see-more row, each calling onViewClicked with the clicked view. unbind clears every field,
 * detaches the four listeners and may run only once.
 */
package com.welberix.youyipai.main.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BoutiqueAuctionViewHolder_ViewBinding implements Unbinder {
  private BoutiqueAuctionViewHolder target;

  /**
   * These four references exist only so unbind can detach the click listeners it attached.
   */
  private View ivBoutiqueAuction1View;

  private View ivBoutiqueAuction2View;

  private View ivBoutiqueAuction3View;

  private View llBoutiqueSeeMoreView;

  @UiThread
  public BoutiqueAuctionViewHolder_ViewBinding(final BoutiqueAuctionViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.llBoutiqueTitle = Utils.findRequiredViewAsType(source, R.id.llBoutiqueTitle, "field 'llBoutiqueTitle'", LinearLayout.class);
    // Each clickable slot is looked up as a plain View first, then cast to its declared type. The
    // description names both the field and the method, so an error for a missing id or wrong type
    // identifies both uses.
    view = Utils.findRequiredView(source, R.id.ivBoutiqueAuction1, "field 'ivBoutiqueAuction1' and method 'onViewClicked'");
    target.ivBoutiqueAuction1 = Utils.castView(view, R.id.ivBoutiqueAuction1, "field 'ivBoutiqueAuction1'", RoundedImageView.class);
    ivBoutiqueAuction1View = view;
    // The anonymous listener captures the final target, so one holder method serves all four
    // clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBoutiqueAuction2, "field 'ivBoutiqueAuction2' and method 'onViewClicked'");
    target.ivBoutiqueAuction2 = Utils.castView(view, R.id.ivBoutiqueAuction2, "field 'ivBoutiqueAuction2'", RoundedImageView.class);
    ivBoutiqueAuction2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBoutiqueAuction3, "field 'ivBoutiqueAuction3' and method 'onViewClicked'");
    target.ivBoutiqueAuction3 = Utils.castView(view, R.id.ivBoutiqueAuction3, "field 'ivBoutiqueAuction3'", RoundedImageView.class);
    ivBoutiqueAuction3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that are never clicked are resolved and cast in a single step.
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tvSeeMore, "field 'tvSeeMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llBoutiqueSeeMore, "field 'llBoutiqueSeeMore' and method 'onViewClicked'");
    target.llBoutiqueSeeMore = Utils.castView(view, R.id.llBoutiqueSeeMore, "field 'llBoutiqueSeeMore'", LinearLayout.class);
    llBoutiqueSeeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llBoutiqueAuction = Utils.findRequiredViewAsType(source, R.id.llBoutiqueAuction, "field 'llBoutiqueAuction'", LinearLayout.class);
    target.clBoutique = Utils.findRequiredViewAsType(source, R.id.clBoutique, "field 'clBoutique'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoutiqueAuctionViewHolder target = this.target;
    // A null target means unbind already ran; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBoutiqueTitle = null;
    target.ivBoutiqueAuction1 = null;
    target.ivBoutiqueAuction2 = null;
    target.ivBoutiqueAuction3 = null;
    target.tvSeeMore = null;
    target.llBoutiqueSeeMore = null;
    target.llBoutiqueAuction = null;
    target.clBoutique = null;

    // Listeners are cleared so the views stop calling back into a holder whose fields are now
    // null.
    ivBoutiqueAuction1View.setOnClickListener(null);
    ivBoutiqueAuction1View = null;
    ivBoutiqueAuction2View.setOnClickListener(null);
    ivBoutiqueAuction2View = null;
    ivBoutiqueAuction3View.setOnClickListener(null);
    ivBoutiqueAuction3View = null;
    llBoutiqueSeeMoreView.setOnClickListener(null);
    llBoutiqueSeeMoreView = null;
  }
}
