/*
 * Wraps a themeAuction list of AuctionBean, the same field name HomeModel carries, in one object.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:精品专拍
 */

public class BoutiqueAuctionBean implements Serializable {

    public List<AuctionBean> themeAuction;

    public BoutiqueAuctionBean(List<AuctionBean> themeAuction) {
        this.themeAuction = themeAuction;
    }
}
