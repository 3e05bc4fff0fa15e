/*
 * Fills one row of the user's bidding list from a BiddingBean. The image URL comes from the first
 * entry of the comma-separated goodsUrls, or from the whole string when there are no entries, and
 * is loaded with a square placeholder. The order id behind a fixed label, the bid time, the title,
 * the deposit and the price are written directly. The state label is always the same text.
 */
package com.welberix.youyipai.mine.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.BiddingBean;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyBiddingViewHolder extends BaseViewHolder<BiddingBean> {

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
    @BindView(R.id.tvBiddingState)
    TextView tvBiddingState;
    @BindView(R.id.vPlaceholder)
    View vPlaceholder;

    public MyBiddingViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_my_bidding_rv);
    }

    @Override
    public void bindData(int position, BiddingBean data, RecyclerAdapter adapter) {
        // This starts as an empty list, so a null or empty goodsUrls skips the split and reaches
        // the fallback below.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data.goodsUrls)) {
            // For example, "x.png,y.png" yields x.png as the image. A string without a comma is
            // wrapped as a single entry.
            if (data.goodsUrls.contains(",")) {
                list = CommonUtil.splitToList(data.goodsUrls, ",", "");
            } else {
                list.add(data.goodsUrls);
            }
        }
        if (list.size() != 0) {
            ImageLoader.loadImage(context, ivAuctionImg, list.get(0), R.mipmap.img_placeholder_square);
        } else {
            // This is reached when no entry was produced. The unsplit value, which may be null or
            // empty, is passed on.
            ImageLoader.loadImage(context, ivAuctionImg, data.goodsUrls, R.mipmap.img_placeholder_square);
        }
        tvOrderNo.setText("订单号：" + data.orderId);
        tvOrderDate.setText(data.priceTime);
        tvAuctionTitle.setText(data.title);
        // earnestMoney and price are shown without a currency sign or formatting.
        tvAmount.setText(data.earnestMoney);
        tvAuctionIntegral.setText(data.price);
        // No field of the bean is read here, so every row shows this same state text.
        tvBiddingState.setText("参拍中");
    }

}
