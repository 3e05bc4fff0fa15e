/*
 * Binds one bank card row: the bank name, the card number either formatted in full or masked
 * according to the adapter's "isLook" extra, and one of three background images chosen by row
 * position. Taps on the delete button and on the card itself both go through onViewClicked to the
 * base class's notifyItemClick.
 */
package com.welberix.youyipai.mine.holder;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.BankCardBean;

public class BankCardViewHolder extends BaseViewHolder<BankCardBean> {

    @BindView(R.id.tvBank)
    TextView tvBank;
    @BindView(R.id.tvCardType)
    TextView tvCardType;
    @BindView(R.id.tvCardNo)
    TextView tvCardNo;
    @BindView(R.id.cdCardBg)
    ConstraintLayout cdCardBg;
    @BindView(R.id.btDelete)
    Button btDelete;

    public BankCardViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_bank_card_rv);
        // bindData reads this context to load the background drawables.
        this.context = context;
    }

    @Override
    public void bindData(int position, BankCardBean data, RecyclerAdapter adapter) {
        // Whether the full card number may be shown, as set on the adapter
        Boolean isLook = adapter.getExtra("isLook");

        String cardNo = data.account;

        tvBank.setText(data.cardName);
        // When the flag is true the number goes through formatCardNo, otherwise through
        // maskCardNo. The text is set only here, so a change of the flag shows only once the row
        // is bound again.
        tvCardNo.setText(isLook ? CommonUtil.formatCardNo(cardNo) : CommonUtil.maskCardNo(cardNo));

        // Card backgrounds cycle through three colours by position
        int cardIndex = position % 3;
        if (0 == cardIndex) {
            cdCardBg.setBackground(CommonUtil.getDrawable(context, R.mipmap.img_bg_wallet_bank_card_blue));
        } else if (1 == cardIndex) {
            cdCardBg.setBackground(CommonUtil.getDrawable(context, R.mipmap.img_bg_wallet_bank_card_red));
        } else {
            cdCardBg.setBackground(CommonUtil.getDrawable(context, R.mipmap.img_bg_wallet_bank_card_yellow));
        }
    }

    @OnClick({R.id.btDelete, R.id.cdCardBg})
    public void onViewClicked(View view) {
        // The clicked view is passed on, so the delete button and the card can be told apart by
        // view id.
        notifyItemClick(view);
    }
}
