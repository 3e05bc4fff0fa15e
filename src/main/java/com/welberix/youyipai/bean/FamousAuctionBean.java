/*
 * Wraps a famousAuction list of AuctionBean, the same field name HomeModel carries, in one object.
 */
package com.welberix.youyipai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:拍品精选
 */

public class FamousAuctionBean implements Serializable {

    public List<AuctionBean> famousAuction;

    public FamousAuctionBean(List<AuctionBean> famousAuction) {
        this.famousAuction = famousAuction;
    }
}
