/*
 * Binds one AuctionBean into an auction row from item_auction_rv. The auction status picks the
 * label, background color, countdown target and in-progress badge. The first goods image and a
 * start-price fall-back fill the picture and price. Finished countdowns are broadcast on EventBus.
 * The annotated view fields are filled by MyCollectionViewHolder_ViewBinding, and taps on the
 * collect icon are handed to the adapter through notifyItemClick.
 */
package com.welberix.youyipai.mine.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welberix.common.base.BaseViewHolder;
import com.welberix.common.base.RecyclerAdapter;
import com.welberix.common.event.MessageEvent;
import com.welberix.common.util.CommonUtil;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.AuctionBean;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.welberix.youyipai.widget.view.DetailTimerView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCollectionViewHolder extends BaseViewHolder<AuctionBean> {
    @BindView(R.id.ivAuctionImg)
    RoundedImageView ivAuctionImg;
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
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.tvBiddingState)
    TextView tvBiddingState;
    @BindView(R.id.tvBiddingTime)
    TextView tvBiddingTime;
    @BindView(R.id.llAuctionState)
    LinearLayout llAuctionState;
    @BindView(R.id.llAuctionBottom)
    LinearLayout llAuctionBottom;
    @BindView(R.id.tvInProgress)
    TextView tvInProgress;
    @BindView(R.id.llInProgress)
    LinearLayout llInProgress;
    @BindView(R.id.ivInProgress)
    ImageView ivInProgress;

    /**
     * Inflates item_auction_rv, whose ids the annotated fields above are bound to.
     */
    public MyCollectionViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.item_auction_rv);
    }

    @Override
    public void bindData(int position, AuctionBean data, RecyclerAdapter adapter) {
        // Status 1 counts down to startTime, 2 to endTime, and 3 shows no timer. Because of the
        // chained ternaries, any value other than 1 or 2 gets the third label, yet only 3 hides
        // the timer, so a value of 0 keeps a visible countdown toward endTime.
        int auctionStatus = data.auctionStatus;
        tvBiddingState.setText(1 == auctionStatus ? "即将竞拍" : 2 == auctionStatus ? "正在竞拍" : "拍卖成功");
        // Only status 1 gets color_b2_00; every other value, 2 and 3 included, gets color_cc_cc18.
        llAuctionState.setBackgroundColor(context.getResources().getColor(1 == auctionStatus ? R.color.color_b2_00 : R.color.color_cc_cc18));
        tvBiddingTime.setText(1 == auctionStatus ? "距开拍" : "距截拍");
        tvBiddingTime.setVisibility(3 == auctionStatus ? View.GONE : View.VISIBLE);
        detailTimerView.setVisibility(3 == auctionStatus ? View.GONE : View.VISIBLE);
        // goodsUrls may hold several comma-separated urls; the first one is shown
        List<String> goodsList = new ArrayList<>();
        if (!TextUtils.isEmpty(data.goodsUrls)) {
            if (data.goodsUrls.contains(",")) {
                goodsList = CommonUtil.splitToList(data.goodsUrls, ",", "");
            } else {
                goodsList.add(data.goodsUrls);
            }
        }

        // With a null or empty goodsUrls the list stays empty, and that raw value is still passed
        // to the loader along with the placeholder resource.
        if (goodsList.size() != 0) {
            ImageLoader.loadImage(context, ivAuctionImg, goodsList.get(0), R.mipmap.img_placeholder_rectangle);
        } else {
            ImageLoader.loadImage(context, ivAuctionImg, data.goodsUrls, R.mipmap.img_placeholder_rectangle);
        }
        // The in-progress image loads on every bind, even when llInProgress is hidden further
        // down.
        Glide.with(context).load(R.mipmap.ic_zzjx).into(ivInProgress);
        tvAuctionNew.setVisibility(data.newAuction == 1 ? View.VISIBLE : View.GONE);
        tvAuctionTitle.setText(data.title);
        // An empty price, or exactly "0.00", falls back to startPrice. For example, price "0.00"
        // with startPrice "100" shows "100", while a price of "0" is shown as is.
        tvAuctionIntegral.setText(TextUtils.isEmpty(data.price) || "0.00".equals(data.price) ? data.startPrice : data.price);
        // Each bind of a row not in status 3 sets a new target time and restarts the timer, then
        // attaches a listener that posts "collection_end_of_countdown" when the countdown
        // finishes.
        if (auctionStatus != 3) {
            detailTimerView.setEndDateAt(1 == auctionStatus ? data.startTime : data.endTime, data.serverTime);
            detailTimerView.startTimer();
            detailTimerView.setOnFinishListener(new DetailTimerView.OnFinishListener() {
                @Override
                public void onFinish() {
                    EventBus.getDefault().post(new MessageEvent("collection_end_of_countdown"));
                }
            });
        } else {
            // A timer left running from the row's earlier auction stops.
            detailTimerView.stopTimer();
        }
        llInProgress.setVisibility(auctionStatus == 2 ? View.VISIBLE : View.GONE);
        // The icon is forced visible on every bind, regardless of status.
        ivCollection.setVisibility(View.VISIBLE);
    }

    /**
     * Taps on the collect icon reach the base holder's notifyItemClick with the tapped view; the
     * binding class attaches this handler through a debouncing listener.
     */
    @OnClick(R.id.ivCollection)
    public void onViewClicked(View view) {
        notifyItemClick(view);
    }
}
