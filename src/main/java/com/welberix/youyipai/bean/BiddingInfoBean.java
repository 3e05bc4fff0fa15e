/*
 * One bid as BiddingInfoAdapter renders it: the bidder's name and avatar, the bid time and the
 * price.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;

/**
 * 描述:竞价信息
 */
public class BiddingInfoBean implements Serializable {

    public int userId;
    public String price;
    public String priceTime;
    public String username;
    public String avatar;
    public int auctionId;

}
