/*
 * Wires the four TextViews of a WalletDetailsViewHolder from the row view and clears them again in
 * unbind. The stored target also marks that unbind has not yet run.
 */
package com.welberix.youyipai.mine.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberix.youyipai.R;

public class WalletDetailsViewHolder_ViewBinding implements Unbinder {
    private WalletDetailsViewHolder target;

    @UiThread
    public WalletDetailsViewHolder_ViewBinding(WalletDetailsViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view is not
        // a TextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvYoDou = Utils.findRequiredViewAsType(source, R.id.tvYoDou, "field 'tvYoDou'", TextView.class);
        target.tvWalletTime = Utils.findRequiredViewAsType(source, R.id.tvWalletTime, "field 'tvWalletTime'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletDetailsViewHolder target = this.target;
        // A second unbind finds target already null and throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvYoDou = null;
        target.tvWalletTime = null;
        target.tvBalance = null;
    }
}
