/*
 * Holds one auction item as Gson fills it from a list reply (AuctionModel records). Most prices
 * and times arrive as strings, with only a few numeric fields.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:拍品新
 */
public class AuctionBean implements Serializable {

    public String goodsUrls;
    /**
     * This id is what AuctionListFragment passes to AuctionDetailsActivity as "auctionId".
     */
    public int id;
    /**
     * A local resource id, set by the constructor.
     */
    public int img;
    public String title;
    public String startPrice;
    public String description;
    public String price;
    public String endShortTime;
    public String startShortTime;
    public String startTime;
    public String endTime;
    public double addRange;
    public String themeUrl;
    public String famousUrl;

    public String detailsImages;
    public long serverTime;
    public int collection;
    public int famous;
    public String famousWeight;
    public String themeWeight;
    public String boutique;
    public int newAuction;
    public String number;
    public String transactionPrice;
    public int status;
    public int maxPrice;
    /**
     * The bid list for this item, in the BiddingInfoBean type that BiddingInfoAdapter renders.
     */
    public List<BiddingInfoBean> userAuctionVos;
    public String earnestMoney;

    public String userName;

    public String introduction;
    public String firstName;
    public String secondName;
    public String uid;
    public int auctionStatus;
    public int userId;
    public String enterpriseId;
    public String enterpriseName;
    public String categoryFirstId;
    public String categorySecondId;
    public String remark;
    public String unit;

    /**
     * This is the only constructor. Gson can still create instances without a no-arg constructor,
     * and img is then left at 0 unless the JSON supplies it.
     */
    public AuctionBean(int img) {
        this.img = img;
    }

}
