package com.welberix.youyipai.bean;

import java.io.Serializable;

/**
 * 描述:拍卖订单
 */
public class AuctionOrderBean implements Serializable {

    /**
     * Money fields are kept as the strings received; only id and status are numeric.
     */
    public int id;
    public String title;
    public String number;
    public String goodsUrls;
    public String transactionPrice;
    public String earnestMoney;
    public String orderNumber;
    public String firstName;
    public String payAmount;
    public String enterpriseName;
    public String uid;
    public int status;
    public String createTime;
}
