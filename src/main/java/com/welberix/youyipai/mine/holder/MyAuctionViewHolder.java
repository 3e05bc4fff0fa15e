/*
 * Binds one auction row from an AuctionBean. It shows a bottom spacer only on the last row and
 * loads the first of the comma-separated image URLs, falling back to the raw string. It sets a
 * status label from auctionStatus and the title. For the price it shows the current price, or the
 * start price when no price has been set.
 */
package com.welberix.youyipai.mine.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAuctionViewHolder extends BaseViewHolder<AuctionBean> {

    @BindView(R.id.ivAuctionImg)
    RoundedImageView ivAuctionImg;
    @BindView(R.id.tvAuctionNew)
    TextView tvAuctionNew;
    @BindView(R.id.tvAuctionTitle)
    TextView tvAuctionTitle;
    @BindView(R.id.tvAuctionIntegral)
    TextView tvAuctionIntegral;
    @BindView(R.id.tvOnlookers)
    TextView tvOnlookers;
    @BindView(R.id.vPlaceholder)
    View vPlaceholder;

    public MyAuctionViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_my_auction_rv);
    }

    @Override
    public void bindData(int position, AuctionBean data, RecyclerAdapter adapter) {
        // Only the row at itemCount - 1 shows the spacer: with 5 items, position 4 is VISIBLE and
        // positions 0 to 3 are GONE.
        vPlaceholder.setVisibility(position == (adapter.getItemCount() - 1) ? View.VISIBLE : View.GONE);
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(data.goodsUrls)) {
            // A value such as "a.jpg,b.jpg" is split and its first entry is used. A value without
            // a comma becomes a one-element list without being split.
            if (data.goodsUrls.contains(",")) {
                list = CommonUtil.splitToList(data.goodsUrls, ",", "");
            } else {
                list.add(data.goodsUrls);
            }
        }
        if (list.size() != 0) {
            ImageLoader.loadImage(context, ivAuctionImg, list.get(0), R.mipmap.img_placeholder_rectangle);
        } else {
            // This branch is reached for a null or empty goodsUrls, or when splitting returns no
            // entries. The raw value is then passed on as it is.
            ImageLoader.loadImage(context, ivAuctionImg, data.goodsUrls, R.mipmap.img_placeholder_rectangle);
        }
        int auctionStatus = data.auctionStatus;
        // A status of 1 gives the first label and 2 gives the second. Any other value, such as 0
        // or 3, falls through to the third.
        tvAuctionNew.setText(1 == auctionStatus ? "即将竞拍" : 2 == auctionStatus ? "正在竞拍" : "拍卖成功");
        tvAuctionTitle.setText(data.title);
        // Only an empty price or the exact text "0.00" switches to startPrice, so "0" or "0.0" is
        // shown as it is.
        tvAuctionIntegral.setText(TextUtils.isEmpty(data.price) || "0.00".equals(data.price) ? data.startPrice : data.price);
    }

}
