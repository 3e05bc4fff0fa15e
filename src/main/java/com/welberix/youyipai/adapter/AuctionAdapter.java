/*
 * Binds auction list rows: each AuctionBean gets a cover image from the first of its
 * comma-separated goodsUrls, a title, a shown price, status text, colour and visibility picked
 * from auctionStatus, and a countdown. Each bind restarts or stops the row's DetailTimerView, and
 * a finished countdown is posted on the default EventBus as a MessageEvent instead of being
 * handled here.
 */
package com.welberix.youyipai.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.welberix.youyipai.widget.view.DetailTimerView;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AuctionAdapter extends BaseQuickAdapter<AuctionBean, BaseViewHolder> {
    public AuctionAdapter(Context context, @Nullable List<AuctionBean> data) {
        super(R.layout.item_auction_rv, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AuctionBean item) {
        RoundedImageView ivAuctionImg = helper.getView(R.id.ivAuctionImg);

        List<String> urls = new ArrayList<>();
        // Without a comma the whole string is one URL; with commas, only the first split part is
        // shown.
        if (!TextUtils.isEmpty(item.goodsUrls)) {
            if (item.goodsUrls.contains(",")) {
                urls = CommonUtil.splitToList(item.goodsUrls, ",", "");
            } else {
                urls.add(item.goodsUrls);
            }
        }

        if (urls.size() != 0) {
            ImageLoader.loadImage(mContext, ivAuctionImg, urls.get(0), R.mipmap.img_placeholder_details);
        } else {
            // Reached when goodsUrls is null or empty or its split gave no parts; that raw value
            // goes to the loader with the placeholder.
            ImageLoader.loadImage(mContext, ivAuctionImg, item.goodsUrls, R.mipmap.img_placeholder_details);
        }

        helper.setText(R.id.tvAuctionTitle, item.title);

        // An empty or "0.00" price falls back to startPrice, e.g. price "0.00" with startPrice
        // "50.00" shows "50.00"; "0" or "0.0" would still show as is.
        String articlePrice = (!TextUtils.isEmpty(item.price) && !"0.00".equals(item.price)) ? item.price : item.startPrice;
        helper.setGone(R.id.tvAuctionNew, item.newAuction == 1);
        //竞拍状态 1未开始 2正在进行 3已结束
        int auctionStatus = item.auctionStatus;
        // Any status other than 1 or 2, not just 3, reads as a successful sale.
        String statusText = auctionStatus == 1 ? "即将竞拍" : 2 == auctionStatus ? "正在竞拍" : "拍卖成功";
        helper.setText(R.id.tvBiddingState, statusText);
        // Only status 1 gets its own background; running and ended share one.
        int statusColor = mContext.getResources().getColor(1 == auctionStatus ? R.color.color_b2_00 : R.color.color_cc_cc18);
        helper.setBackgroundColor(R.id.llAuctionState, statusColor);
        helper.setText(R.id.tvBiddingTime, 1 == auctionStatus ? "距开拍" : "距截拍");
        // The timer and its label show unless status is 3; the in-progress strip shows only for
        // status 2.
        helper.setGone(R.id.detailTimerView, item.auctionStatus != 3);
        helper.setGone(R.id.tvBiddingTime, item.auctionStatus != 3);
        helper.setGone(R.id.llInProgress, item.auctionStatus == 2);
        helper.setText(R.id.tvAuctionIntegral, articlePrice);


        ImageView ivInProgress = helper.getView(R.id.ivInProgress);
        Glide.with(mContext).load(R.mipmap.ic_zzjx).into(ivInProgress);

        DetailTimerView auctionTimerView = helper.getView(R.id.detailTimerView);
        // An ended auction starts no countdown and stops one left from the row's earlier auction.
        // Before opening, the target is startTime; while running, it is endTime.
        if (auctionStatus != 3) {
            String time = 1 == auctionStatus ? item.startTime : item.endTime;
            auctionTimerView.setEndDateAt(time,item.serverTime);
            auctionTimerView.startTimer();
            // Replaced on each bind; the event carries a fixed name and no item data, so it does
            // not say which auction ended.
            auctionTimerView.setOnFinishListener(new DetailTimerView.OnFinishListener() {
                @Override
                public void onFinish() {
                    EventBus.getDefault().post(new MessageEvent("auction_end_of_countdown"));
                }
            });
        } else {
            auctionTimerView.stopTimer();
        }

    }
}
