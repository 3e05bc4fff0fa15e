/*
 * Shows one bid record passed in the launching intent's extras as a Serializable under
 * "BiddingBean". The binding fills the view fields before initViews runs, and initViews then
 * copies the record's time, first image, title, price, deposit, id and order id into them. The
 * only click handled is the back button, which closes the screen.
 */
package com.welberix.youyipai.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welberix.common.base.BaseActivity;
import com.welberix.common.util.CommonUtil;
import com.welberix.common.widget.MediumBoldTextView;
import com.welberix.youyipai.R;
import com.welberix.youyipai.bean.BiddingBean;
import com.welberix.youyipai.widget.util.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BidingDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_heading)
    MediumBoldTextView tvHeading;
    @BindView(R.id.tvBidType)
    TextView tvBidType;
    @BindView(R.id.tvBidTime)
    TextView tvBidTime;
    @BindView(R.id.ivAuctionImg)
    RoundedImageView ivAuctionImg;
    @BindView(R.id.tvAuctionTitle)
    TextView tvAuctionTitle;
    @BindView(R.id.tvAuctionIntegral)
    TextView tvAuctionIntegral;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvMargin)
    TextView tvMargin;
    @BindView(R.id.tvLotNumber)
    TextView tvLotNumber;
    @BindView(R.id.tvOrderNumber)
    TextView tvOrderNumber;

    private BiddingBean biddingBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bidding_details;
    }

    @Override
    protected void initViews() {
        tvHeading.setText("竞拍详情");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            biddingBean = (BiddingBean) bundle.getSerializable("BiddingBean");
        }
        // With no extras or no bean, only the heading is set and every other view keeps what the
        // layout declares.
        if (biddingBean == null) {
            return;
        }
        // The status label is the same fixed text for every record; no field of the bean is read
        // for it.
        tvBidType.setText("参拍中");
        tvBidTime.setText(biddingBean.priceTime);
        List<String> auctionImgs = new ArrayList<>();
        // goodsUrls may hold several comma-separated URLs; for "a.jpg,b.jpg" the list becomes
        // [a.jpg, b.jpg] and only a.jpg is shown, while a value without a comma is used whole.
        if (!TextUtils.isEmpty(biddingBean.goodsUrls)) {
            if (biddingBean.goodsUrls.contains(",")) {
                auctionImgs = CommonUtil.splitToList(biddingBean.goodsUrls, ",", "");
            } else {
                auctionImgs.add(biddingBean.goodsUrls);
            }
        }
        if (auctionImgs.size() != 0) {
            ImageLoader.loadImage(this, ivAuctionImg, auctionImgs.get(0), R.mipmap.img_placeholder_square);
        } else {
            // Reached when goodsUrls is null or empty, or when the split yields no entries, so the
            // raw value is passed to the loader along with the placeholder.
            ImageLoader.loadImage(this, ivAuctionImg, biddingBean.goodsUrls, R.mipmap.img_placeholder_square);
        }
        tvAuctionTitle.setText(biddingBean.title);
        tvAuctionIntegral.setText(biddingBean.price);
        tvMargin.setText(biddingBean.earnestMoney);
        // Appending "" turns the id into a String, so setText does not take a numeric value as a
        // string resource id.
        tvLotNumber.setText(biddingBean.id+"");
        tvOrderNumber.setText(biddingBean.orderId);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
