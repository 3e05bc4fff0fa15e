/*
 * Fills a wallet history row from a WalletDetailsBean. Title, datetime and balance are shown as
 * given, and type decides the sign and color of the amount.
 */
package com.welberix.youyipai.mine.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.WalletDetailsBean;

public class WalletDetailsViewHolder extends BaseViewHolder<WalletDetailsBean> {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvYoDou)
    TextView tvYoDou;
    @BindView(R.id.tvWalletTime)
    TextView tvWalletTime;
    @BindView(R.id.tvBalance)
    TextView tvBalance;

    public WalletDetailsViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_wallet_details_rv);
    }

    @Override
    public void bindData(int position, WalletDetailsBean data, RecyclerAdapter adapter) {
        tvName.setText(data.title);
        tvWalletTime.setText(data.datetime);
        // Only type 1 counts as income, shown with "+" in color_cc_cc18. Any other type is shown
        // with "-" in text_color, so type 2 with amount 50 gives "-50优豆".
        if (1 == data.type) {
            tvYoDou.setText("+" + data.amount + "优豆");
            tvYoDou.setTextColor(CommonUtil.getColor(context, R.color.color_cc_cc18));
        } else {
            tvYoDou.setText("-" + data.amount + "优豆");
            tvYoDou.setTextColor(CommonUtil.getColor(context, R.color.text_color));
        }
        tvBalance.setText("余额 " + data.balance);
    }
}
