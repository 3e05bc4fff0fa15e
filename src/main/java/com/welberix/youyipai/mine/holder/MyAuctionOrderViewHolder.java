/*
 * Fills one row of an auction order list from an AuctionOrderBean. It loads the goods image
 * through ImageLoader with a square placeholder, then writes the order number behind a fixed
 * label, the creation time, the title, the deposit behind a yuan sign, the transaction price and a
 * sentence built around the pay amount.
 */
package com.welberix.youyipai.mine.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.AuctionOrderBean;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyAuctionOrderViewHolder extends BaseViewHolder<AuctionOrderBean> {

    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderDate)
    TextView tvOrderDate;
    @BindView(R.id.ivAuctionImg)
    RoundedImageView ivAuctionImg;
    @BindView(R.id.tvAuctionTitle)
    TextView tvAuctionTitle;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvAuctionIntegral)
    TextView tvAuctionIntegral;
    @BindView(R.id.llAmount)
    LinearLayout llAmount;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvYoDou)
    TextView tvYoDou;
    @BindView(R.id.vPlaceholder)
    View vPlaceholder;

    public MyAuctionOrderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_my_auction_order_rv);
    }

    @Override
    public void bindData(int position, AuctionOrderBean data, RecyclerAdapter adapter) {
        // goodsUrls is passed to the loader as one string, without splitting on commas.
        ImageLoader.loadImage(context, ivAuctionImg, data.goodsUrls, R.mipmap.img_placeholder_square);
        tvOrderNo.setText("订单号：" + data.orderNumber);
        tvOrderDate.setText(data.createTime);
        tvAuctionTitle.setText(data.title);
        // Because this is string concatenation, a null earnestMoney appears as the text "null"
        // after the sign, and no exception is thrown.
        tvAmount.setText("¥" + data.earnestMoney);
        tvAuctionIntegral.setText(data.transactionPrice);
        // payAmount is joined between two fixed text pieces. As above, a null value would show as
        // "null".
        tvYoDou.setText("归属成功 " + data.payAmount + "优豆");
    }

}
