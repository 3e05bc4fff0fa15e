/*
 * Attaches WithdrawActivity's views to its fields by id. Clicks on the back icon, the card arrow,
 * the withdraw-all text, the withdraw button and the card row go to onViewClicked. The five
 * clickable views are also kept here, so unbind can remove their listeners after nulling the
 * activity's fields. Binding happens in the constructor, and unbind may be called a single time.
 */
package com.welberix.youyipai.mine;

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

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats a null here as a second call and rejects it.
     */
    private WithdrawActivity activity;
    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View ivBackView;
    private View ivArrowView;
    private View tvAllWithdrawView;
    private View tvWithdrawView;
    private View llBankCardView;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity activity) {
        // Binding from the decor view makes every id in the window's content reachable.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity activity, View view) {
        this.activity = activity;
        // A missing id or a wrong view class throws with the quoted description, so the layout ids
        // must match the activity's @BindView fields.
        View ivBack = Utils.findRequiredView(view, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(ivBack, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = ivBack;
        // The debouncing listener ignores a repeat click that arrives before the previous one has
        // been handled on the main thread.
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // Display-only views get a field and no listener.
        activity.tvBankCard = Utils.findRequiredViewAsType(view, R.id.tvBankCard, "field 'tvBankCard'", TextView.class);
        activity.tvBankCardNo = Utils.findRequiredViewAsType(view, R.id.tvBankCardNo, "field 'tvBankCardNo'", TextView.class);
        View ivArrow = Utils.findRequiredView(view, R.id.ivArrow, "field 'ivArrow' and method 'onViewClicked'");
        activity.ivArrow = Utils.castView(ivArrow, R.id.ivArrow, "field 'ivArrow'", ImageView.class);
        ivArrowView = ivArrow;
        ivArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.tvDay = Utils.findRequiredViewAsType(view, R.id.tvDay, "field 'tvDay'", TextView.class);
        activity.etAmount = Utils.findRequiredViewAsType(view, R.id.etAmount, "field 'etAmount'", EditText.class);
        activity.tvYoDou = Utils.findRequiredViewAsType(view, R.id.tvYoDou, "field 'tvYoDou'", TextView.class);
        View tvAllWithdraw = Utils.findRequiredView(view, R.id.tvAllWithdraw, "field 'tvAllWithdraw' and method 'onViewClicked'");
        activity.tvAllWithdraw = Utils.castView(tvAllWithdraw, R.id.tvAllWithdraw, "field 'tvAllWithdraw'", TextView.class);
        tvAllWithdrawView = tvAllWithdraw;
        tvAllWithdraw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        View tvWithdraw = Utils.findRequiredView(view, R.id.tvWithdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        activity.tvWithdraw = Utils.castView(tvWithdraw, R.id.tvWithdraw, "field 'tvWithdraw'", TextView.class);
        tvWithdrawView = tvWithdraw;
        tvWithdraw.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.tvFee = Utils.findRequiredViewAsType(view, R.id.tvFee, "field 'tvFee'", TextView.class);
        // The card row is bound only for its click; the activity has no field for it.
        View llBankCard = Utils.findRequiredView(view, R.id.llBankCard, "method 'onViewClicked'");
        llBankCardView = llBankCard;
        llBankCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Each of the five listeners forwards the clicked view, and onViewClicked switches
                // on its id.
                activity.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The local copy keeps the activity available for nulling its fields after this.activity
        // is cleared.
        WithdrawActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.ivBack = null;
        activity.tvBankCard = null;
        activity.tvBankCardNo = null;
        activity.ivArrow = null;
        activity.tvDay = null;
        activity.etAmount = null;
        activity.tvYoDou = null;
        activity.tvAllWithdraw = null;
        activity.tvWithdraw = null;
        activity.tvFee = null;

        // Clearing the listeners drops the anonymous listener objects that capture the activity,
        // so the views stop holding it.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivArrowView.setOnClickListener(null);
        ivArrowView = null;
        tvAllWithdrawView.setOnClickListener(null);
        tvAllWithdrawView = null;
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
        llBankCardView.setOnClickListener(null);
        llBankCardView = null;
    }
}
