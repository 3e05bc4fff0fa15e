/*
 * Fills one auction list row from an AuctionBean. bindData reads the auction status and sets the
 * label, background colour, timer caption, timer visibility and in-progress indicator from it. It
 * loads the first image address, shows the title and price, and restarts or stops the row's
 * countdown timer. Because rows are recycled, each visible state is set on every bind.
 */
package com.welberix.youyipai.auction;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.welberix.youyipai.widget.view.DetailTimerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:拍卖ViewHolder
 */
public class AuctionViewHolder extends BaseViewHolder<AuctionBean> {

    @BindView(R.id.ivAuctionImg)
    ImageView ivAuctionImg;
    @BindView(R.id.detailTimerView)
    DetailTimerView detailTimerView;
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
    @BindView(R.id.tvBiddingState)
    TextView tvBiddingState;
    @BindView(R.id.tvBiddingTime)
    TextView tvBiddingTime;
    @BindView(R.id.llAuctionState)
    LinearLayout llAuctionState;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.llAuctionBottom)
    LinearLayout llAuctionBottom;
    @BindView(R.id.tvInProgress)
    TextView tvInProgress;
    @BindView(R.id.llInProgress)
    LinearLayout llInProgress;
    @BindView(R.id.ivInProgress)
    ImageView ivInProgress;

    public AuctionViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_auction_rv);
    }

    @Override
    public void bindData(int position, AuctionBean item, RecyclerAdapter adapter) {

        /*拍卖状态 1即将开始 2进行中 3已结束*/
        int auctionStatus = item.auctionStatus;
        // Status 1 and 2 have their own labels; every other value, including 3, shows "拍卖成功".
        tvBiddingState.setText(1 == auctionStatus ? "即将竞拍" : 2 == auctionStatus ? "正在竞拍" : "拍卖成功");
        // Only status 1 gets color_b2_00; every other status uses color_cc_cc18.
        llAuctionState.setBackgroundColor(context.getResources().getColor(1 == auctionStatus ? R.color.color_b2_00 : R.color.color_cc_cc18));
        tvBiddingTime.setText(1 == auctionStatus ? "距开拍" : "距截拍");
        // The caption and the timer are hidden only for status 3.
        tvBiddingTime.setVisibility(3 == auctionStatus ? View.GONE : View.VISIBLE);
        detailTimerView.setVisibility(3 == auctionStatus ? View.GONE : View.VISIBLE);

        List<String> mAuctionImg = new ArrayList<>();
        // Comma-separated addresses are split and only the first is shown, for example
        // "a.jpg,b.jpg" gives "a.jpg"; an address with no comma is used whole.
        if (!TextUtils.isEmpty(item.goodsUrls)) {
            if (item.goodsUrls.contains(",")) {
                mAuctionImg = CommonUtil.splitToList(item.goodsUrls, ",", "");
            } else {
                mAuctionImg.add(item.goodsUrls);
            }
        }
        if (mAuctionImg.size() != 0) {
            ImageLoader.loadImage(context, ivAuctionImg, mAuctionImg.get(0), R.mipmap.img_placeholder_rectangle);
        } else {
            // Reached when goodsUrls is empty or splitting yields nothing, so the raw value is
            // passed on and the placeholder covers the missing image.
            ImageLoader.loadImage(context, ivAuctionImg, item.goodsUrls, R.mipmap.img_placeholder_rectangle);
        }
        // The in-progress icon is reloaded on every bind, even when its container is hidden.
        Glide.with(context).load(R.mipmap.ic_zzjx).into(ivInProgress);
        tvAuctionNew.setVisibility(item.newAuction == 1 ? View.VISIBLE : View.GONE);
        tvAuctionTitle.setText(item.title);
        // Price wins unless it is empty or exactly "0.00", in which case startPrice is shown; for
        // example price "0.00" with startPrice "10" shows "10".
        tvAuctionIntegral.setText(!TextUtils.isEmpty(item.price) && !"0.00".equals(item.price) ? item.price : item.startPrice);


        /*拍卖状态 1即将开始 2进行中 3已结束*/
        llInProgress.setVisibility(auctionStatus != 2 ? View.GONE : View.VISIBLE);
        // An ended auction starts no timer (one left from the row's earlier auction stops); its
        // timer view was hidden above. Status 1 counts down to startTime and status 2 to endTime,
        // with serverTime passed as the reference point.
        if (auctionStatus != 3) {
            detailTimerView.setEndDateAt(1 == auctionStatus ? item.startTime : item.endTime, item.serverTime);
            detailTimerView.startTimer();
            // The listener is replaced on each bind, and when the countdown finishes it broadcasts
            // an "end_of_countdown" MessageEvent on the default EventBus.
            detailTimerView.setOnFinishListener(new DetailTimerView.OnFinishListener() {
                @Override
                public void onFinish() {
                    EventBus.getDefault().post(new MessageEvent("end_of_countdown"));
                }
            });
        } else {
            detailTimerView.stopTimer();
        }
    }
}
